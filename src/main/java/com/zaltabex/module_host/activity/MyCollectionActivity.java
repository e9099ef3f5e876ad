package com.zaltabex.module_host.activity;

import android.os.Bundle;
import android.view.View;

import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.databinding.ActivityMyCollectionBinding;
import com.ijianji.module_play_video.fragment.CollectionVideoFragment;

/**
 * Shows CollectionVideoFragment inside fl_container under a back button that closes the screen.
 */
public class MyCollectionActivity extends BaseActivity {
    private ActivityMyCollectionBinding binding;
    private CollectionVideoFragment collectionVideoFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCollectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyStatusBarUtils.setStatusBar(this, "#00000000");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A fresh fragment is added into fl_container only on a first start; a recreated screen
        // gets its fragment back from the saved state. The commit is scheduled and runs after
        // onCreate returns.
        if (savedInstanceState == null) {
            collectionVideoFragment = new CollectionVideoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,collectionVideoFragment).commit();
        }

    }
}
