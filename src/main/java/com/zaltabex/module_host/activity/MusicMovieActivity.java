/*
 * Runs the inherited photo-movie screen with a black status bar and lets a save through to the
 * parent only when checkCanUsedByPosition(3, true) returns true.
 */
package com.zaltabex.module_host.activity;

import android.os.Bundle;

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.hw.photomovie.sample.DemoActivity;

public class MusicMovieActivity extends DemoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this, "#000000");
    }

    @Override
    protected void onSaveVideo() {
        boolean status = PublicFunction.checkCanUsedByPosition(3, true);
        if (status){
            super.onSaveVideo();
        }
    }
}
