/*
 * Shows the play history fragment in fl_container under a back arrow that finishes the screen,
 * with a transparent status bar.
 */
package com.zaltabex.module_host.activity;

import android.os.Bundle;
import android.view.View;

import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.databinding.ActivityPlayHistoryBinding;
import com.ijianji.module_play_video.fragment.PlayHistoryFragment;

public class PlayHistoryActivity extends BaseActivity {
    private ActivityPlayHistoryBinding binding;
    private PlayHistoryFragment playHistoryFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content first, so binding.ivBack and fl_container
        // exist before the listener and fragment are attached.
        binding = ActivityPlayHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyStatusBarUtils.setStatusBar(this, "#00000000");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The play history fragment is added with a scheduled commit on a first start only; a
        // recreated screen gets it back from the saved state.
        if (savedInstanceState == null) {
            // The field is assigned only on a first start; after recreation it stays null while
            // the restored fragment is shown.
            playHistoryFragment = new PlayHistoryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,playHistoryFragment).commit();
        }
    }
}
