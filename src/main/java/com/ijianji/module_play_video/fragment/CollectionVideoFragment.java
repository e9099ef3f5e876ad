package com.ijianji.module_play_video.fragment;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.bean.SelectBean;
import com.zaltabex.module_host.bean.SelectBean_Table;

import java.util.List;

/**
 * The collected videos (SelectBean rows with isCollect, kept by the video-list screen), in
 * MyCollectionActivity.
 */
public class CollectionVideoFragment extends VideoRowsFragment {

    @Override
    List<SelectBean> loadRows() {
        return SQLite.select().from(SelectBean.class).where(SelectBean_Table.isCollect.eq(true)).queryList();
    }

    @Override
    int emptyText() {
        return R.string.video_collection_empty;
    }
}
