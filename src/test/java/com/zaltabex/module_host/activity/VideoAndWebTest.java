/*
 * Robolectric tests for the video preview screen and the web page screen. preview writes a small
 * file and opens VideoPlayerActivity on it. The first test leaves that screen three ways (export,
 * the back key and the head-left button) and checks which way keeps the file and sends a media
 * scan. The web test opens a page from intent extras, reports the load as finished through the
 * WebView shadow's client, and parses the script the screen evaluates.
 */
package com.zaltabex.module_host.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zaltabex.module_host.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoAndWebTest {

    private static Activity preview(File video) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes 64 zero bytes so the file exists on disk before the screen opens. Only its path
        // reaches the screen, through the path extra.
        Files.write(video.toPath(), new byte[64]);
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("path", video.getPath());
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void previewPlaysTheFileBackDeletesItExportKeepsAndScansIt() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File kept = new File(dir, "kept.mp4");
        Activity screen = preview(kept);
        VideoView video = screen.findViewById(R.id.preview);
        assertEquals(kept.getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        assertEquals("视频预览", ((TextView) screen.findViewById(R.id.activity_head_title)).getText().toString());
        assertEquals("导 出", ((TextView) screen.findViewById(R.id.head_right)).getText().toString());
        screen.findViewById(R.id.activity_head_right).performClick();
        // Export must both finish the screen and leave the file on disk.
        assertTrue(screen.isFinishing() && kept.exists());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recent broadcast must be the media-scan request for exactly that file's Uri.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(kept), scan.getData());

        File dropped = new File(dir, "dropped.mp4");
        screen = preview(dropped);
        // The back key alone finishes the screen and deletes the file it was shown.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertFalse(dropped.exists());

        File left = new File(dir, "left.mp4");
        screen = preview(left);
        screen.findViewById(R.id.activity_head_left).performClick();
        assertTrue(screen.isFinishing());
        // The head-left button also finishes the screen and deletes the file.
        assertFalse(left.exists());
        assertEquals(sent.size(), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void webPageLoadsUnderItsTitleAndGetsThePermissionTextWhenFinished() throws Exception {
        String url = "https://mp.weixin.qq.com/s/1wtGddPJiVJMhKWl9W090A";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", url).putExtra("name", "图文教程");
        Activity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("图文教程", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = page.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // No script has been evaluated before the page reports that it finished.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        // Invokes the screen's own WebViewClient as though loading had ended.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String head = "window.localStorage.setItem('privacyKey','";
        String tail = "');";
        assertTrue(script, script.startsWith(head) && script.endsWith(tail));
        // The script must be a single localStorage.setItem call for privacyKey with its value in
        // single quotes. Removing the fixed head and tail leaves a JSON object, and its
        // permissionDescription array must hold 2 entries.
        JSONObject stored = new JSONObject(script.substring(head.length(), script.length() - tail.length()));
        assertEquals(2, stored.getJSONArray("permissionDescription").length());

        // The left button closes the page.
        page.findViewById(R.id.left).performClick();
        assertTrue(page.isFinishing());
    }
}
