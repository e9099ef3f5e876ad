/*
 * Shows the locally saved favourites as a two-column grid and opens the chosen one as a playlist.
 * onCreate loads every SelectBean row from the DBFlow database into the shared data list. It then
 * builds the views around that list, showing an empty-state image instead of the grid when the
 * list holds nothing. A click at a grid position reads that entry's tag. If
 * PublicFunction.checkCanUsedByPosition(1, true) allows it, the activity routes through ARouter to
 * the playlist player, passing the tag as both playListId and recommendPid.
 */
package com.zaltabex.module_host.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.adapter.SelectAdapter;
import com.zaltabex.module_host.bean.SelectBean;
import com.zaltabex.module_host.utils.ScreenUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class SelectActivity extends Activity {


    private LinearLayout back;
    private TextView tv_title;
    private PromptDialog promptDialog;
    private String videoUrl = "https://www.videohost.example/youtubeVideo/getPlayUrl?vpurl=";
    private RecyclerView recyclerView;
    private ImageView image_jilu;
    public static final int LOADING = 10010;
    public static final int LOADED = 10011;
    private String tempurl = "";
    private String titles = "";
    /**
     * Holds the tag of the last clicked entry; each call to OnItemClick overwrites the starting
     * value.
     */
    private String tag = "JTCAD8";
    private String pid = "";
    private ArrayList<String> videoList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private int position = 0;
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<Integer> idList = new ArrayList<>();
    private SelectAdapter adapter;
    /**
     * The one list backing the grid: initData fills it and the adapter receives this same
     * instance.
     */
    private List<SelectBean> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_select);

        // initData must run before initView, because initView hands data to the adapter and picks
        // the empty-state view from its size; in the reverse order the grid would always start
        // hidden and the image shown.
        initData();
        initView();


    }

    private void initView() {
        promptDialog = new PromptDialog(this);

        back = this.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title = this.findViewById(R.id.title);
        tv_title.setText("我的收藏");

        recyclerView = this.findViewById(R.id.select_list);

        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(SelectActivity.this, spanCount);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectAdapter(SelectActivity.this, data);
        recyclerView.setAdapter(adapter);
        image_jilu = this.findViewById(R.id.image_jilu);
        // The choice is made once, at creation: with zero saved rows the grid is gone and the
        // image shows, with one or more the reverse.
        if (data != null && data.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            image_jilu.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            image_jilu.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        // Clearing first keeps a repeated call from listing each saved row twice.
        data.clear();
        // Reads all rows of the table with no ordering clause, so the grid order is whatever the
        // query returns.
        List<SelectBean> beans = SQLite.select().from(SelectBean.class).queryList();
        // A null or empty result leaves data empty, which sends initView down the empty-state
        // branch.
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                data.add(beans.get(i));
            }

        }

    }

    /**
     * position indexes data directly, so it must lie in 0..data.size()-1; with three saved rows,
     * position 0 takes the first row's tag and position 3 throws.
     */
    public void OnItemClick(int position) {
        tag = data.get(position).getTag();
        getPid(tag);
    }

    /**
     * Despite its name this only navigates: when the check returns false the click does nothing
     * and no screen opens.
     */
    public void getPid(String tag) {
        if (PublicFunction.checkCanUsedByPosition(1, true)) {
            ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
                    .withString("playListId", tag)
                    .withString("recommendPid",tag)
                    .navigation();
        }

    }


}
