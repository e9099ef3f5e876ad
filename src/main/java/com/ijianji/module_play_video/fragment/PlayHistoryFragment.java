package com.ijianji.module_play_video.fragment;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.bean.RecordBean;

import java.util.List;

/**
 * The played videos (RecordBean rows, kept by the video-list screen), in PlayHistoryActivity.
 */
public class PlayHistoryFragment extends VideoRowsFragment {

    @Override
    List<RecordBean> loadRows() {
        return SQLite.select().from(RecordBean.class).queryList();
    }

    @Override
    int emptyText() {
        return R.string.video_history_empty;
    }
}
