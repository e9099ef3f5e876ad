/*
 * Checks that the photo-movie route, reached through ARouter, starts MusicMovieActivity, and that
 * its save button writes a movie only after vip(). The test counts files in the app's external
 * movies directory before and after the purchase, then inspects the first broadcast the
 * application sent.
 */
package com.zaltabex.module_host.activity;

import static com.zaltabex.module_host.Screens.vip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicMovieActivityTest {

    private static int savedMovies(Activity activity) {
        File[] movies = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        // listFiles returns null when the directory cannot be listed, and that case counts as zero
        // movies.
        return movies == null ? 0 : movies.length;
    }

    @Test
    public void albumRouteOpensThePhotoMovieWhoseSaveIsForVipsOnly() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // navigation only records the intent on the calling activity's shadow. The screen is then
        // built from that same intent.
        ARouter.getInstance().build("/videoedit/FRAGMENT_VIDEO_MV").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MusicMovieActivity.class.getName(), started.getComponent().getClassName());
        MusicMovieActivity movie = Robolectric.buildActivity(MusicMovieActivity.class, started).setup().get();

        movie.findViewById(android.R.id.button1).performClick();
        // Before vip() the click must leave the movies directory empty.
        assertEquals(0, savedMovies(movie));

        vip();
        movie.findViewById(android.R.id.button1).performClick();
        assertEquals(1, savedMovies(movie));
        // get(0) requires the first broadcast the application sent to be the one about the saved
        // file, with a data path ending in .mp4.
        assertTrue(shadowOf(movie.getApplication()).getBroadcastIntents().get(0).getData().getPath().endsWith(".mp4"));
    }
}
