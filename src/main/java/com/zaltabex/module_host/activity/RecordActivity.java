/*
 * Shows the user's learning records, read from the local database table for RecordBean, in a
 * two-column grid, or an empty-state image when there are none. The rows are read once in
 * onCreate, so records saved later appear only when the screen is created again. Tapping a record
 * through OnItemClick opens the playlist named by that record's tag through ARouter, gated by
 * checkCanUsedByPosition(1, true).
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
import com.zaltabex.module_host.adapter.RecordAdapter;
import com.zaltabex.module_host.bean.RecordBean;
import com.zaltabex.module_host.utils.ScreenUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class RecordActivity extends Activity {
    private LinearLayout back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private PromptDialog promptDialog;
    public static final int LOADING = 10010;
    public static final int LOADED = 10011;
    private RecordAdapter adapter;

    private String videoUrl = "https://video.example/youtubeVideo/getPlayUrl?vpurl=";
    private String tempurl = "";
    private String titles = "";
    /**
     * Playlist id; replaced by the tapped record's tag before each open.
     */
    private String tag = "JTCAD8";
    private String pid = "";
    private ArrayList<String> videoList = new ArrayList<String>();
    private ArrayList<String> titleList = new ArrayList<String>();
    private int position = 0;
    //定义保存数据的list
    private ArrayList<String> nameList = new ArrayList<String>();
    private ArrayList<String> urlList = new ArrayList<String>();

    private ArrayList<Integer> idList = new ArrayList<Integer>();

    private ImageView image_jilu;

    private List<RecordBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_record);
        // initData runs first so the list is filled before initView picks the grid or the empty
        // image from its size.
        initData();
        initView();
    }
    private void initData(){
        data.clear();
        // Selects every RecordBean row with no filter or order clause, so the grid follows the
        // order the query returns.
        List<RecordBean> beans = SQLite.select().from(RecordBean.class).queryList();
        // A null or empty result leaves data empty, which shows image_jilu.
        if (beans != null && beans.size() > 0){
            for (int i = 0; i < beans.size(); i++) {
                data.add(beans.get(i));
            }
        }
    }
    private void initView() {
        promptDialog = new PromptDialog(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.title);
        tv_title.setText("学习记录");
        recyclerView =findViewById(R.id.record_list);
        // Two columns, e.g. five records fill three rows with one in the last.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RecordAdapter(this,data);
        recyclerView.setAdapter(adapter);
        image_jilu = findViewById(R.id.image_jilu);
        // data is a field never set to null, so its size alone decides which view shows.
        if (data != null && data.size() != 0){
            recyclerView.setVisibility(View.VISIBLE);
            image_jilu.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            image_jilu.setVisibility(View.VISIBLE);
        }

    }

    public void OnItemClick(int position) {
        // position must be a valid index into data; the tag is copied into the field and then used
        // as the playlist id.
        tag = data.get(position).getTag();
        getPid(tag);

    }
    /**
     * Passes one id as both extras of the playlist route, and opens it only when the gate returns
     * true.
     */
    public void getPid(String playid){
        boolean status = PublicFunction.checkCanUsedByPosition(1, true);
        if (status) {
            ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
                    .withString("playListId", playid)
                    .withString("recommendPid", playid)
                    .navigation();
        }

    }
}
