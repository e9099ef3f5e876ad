/*
 * Shows a fixed catalogue of eight courses in a two-column grid and opens a chosen course as a
 * playlist. initData builds one RecordBean per index from four parallel arrays holding the tag,
 * title, play-count text and image. initView then gives the resulting list to the adapter. A click
 * at a grid position reads that bean's tag. When PublicFunction.checkCanUsedByPosition(1, true)
 * returns true, the activity routes through ARouter to the playlist player, passing the tag as
 * both playListId and recommendPid.
 */
package com.zaltabex.module_host.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.adapter.StudyAdapter;
import com.zaltabex.module_host.bean.RecordBean;
import com.zaltabex.module_host.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class StudyActivity extends Activity {


    private LinearLayout back;
    private TextView tv_title;
    private PromptDialog promptDialog;
    private String videoUrl = "https://www.videohost.example/youtubeVideo/getPlayUrl?vpurl=";
    private RecyclerView recyclerView;
    public static final int LOADING = 10010;
    public static final int LOADED = 10011;
    private String tempurl = "";
    private String titles = "";
    private String tag = "JTCAD8";
    private String pid = "";
    private ArrayList<String> videoList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private int position = 0;
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<Integer> idList = new ArrayList<>();
    private StudyAdapter adapter;
    private List<RecordBean> data = new ArrayList<>();

    /**
     * Playlist tags, index-aligned with biaotis, views and pics. Several tags repeat (indexes 1
     * and 6, 2 and 5, 3 and 7), so each pair opens the same playlist under different titles.
     */
    private String[] tags = {
            "iqy_playlist542735502",//如何为视频制作字幕
            "zj_TbpPAaFHGD4",//PR影视调色
            "iqy_playlist389699002",//PR剪辑第一课
            "iqy_a_19rrhvjq55",//视频剪辑开门五件事
            "zj_BV9qYWGGgTL",//视觉追踪
            "iqy_playlist389699002",//剪辑知识点
            "zj_TbpPAaFHGD4",//剪辑小课堂
            "iqy_a_19rrhvjq55",//视频剪辑三要素
    };
    private String[] biaotis = {
            "如何为视频制作字幕",
            "PR影视调色",
            "PR剪辑第一课",
            "视频剪辑开门五件事",
            "视觉追踪",
            "剪辑知识点",
            "剪辑小课堂",
            "视频剪辑三要素"
    };
    /**
     * Play-count labels are fixed text shown as given; nothing here fetches or computes them.
     */
    private String[] views = {
            "2.3万次播放",
            "5.6万次播放",
            "3.8万次播放",
            "4.1万次播放",
            "2.1万次播放",
            "2.7万次播放",
            "3.1万次播放",
            "4.4万次播放"
    };

    private int[] pics = {
            R.mipmap.aa_1,
            R.mipmap.aa_2,
            R.mipmap.aa_3,
            R.mipmap.aa_4,
            R.mipmap.aa_5,
            R.mipmap.aa_6,
            R.mipmap.aa_7,
            R.mipmap.aa_8
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_study);
        // Sets a fully transparent status bar colour, since the ARGB value has zero alpha.
        MyStatusBarUtils.setStatusBar(this, "#00000000");

        // The list must be built before initView passes it to the adapter, otherwise the grid
        // starts empty.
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
        tv_title.setText("超级课程");

        recyclerView = this.findViewById(R.id.study_list);

        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(StudyActivity.this, spanCount);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new StudyAdapter(StudyActivity.this, data);
        recyclerView.setAdapter(adapter);


    }

    private void initData() {
        // Clearing first keeps a second call from doubling the eight entries.
        data.clear();
        // The loop length comes from tags alone, so every other array needs at least as many items
        // or an ArrayIndexOutOfBoundsException is thrown; with eight tags and seven pics, index 7
        // would fail.
        for (int i = 0; i < tags.length; i++) {
            RecordBean bean = new RecordBean();
            bean.setTitle(biaotis[i]);
            bean.setPic(pics[i]);
            bean.setView(views[i]);
            bean.setTag(tags[i]);
            data.add(bean);
        }
    }

    /**
     * Trace: position 3 gives data.get(3), whose tag was copied from tags[3] in initData, and that
     * tag is what gets routed; positions above 7 throw.
     */
    public void OnItemClick(int position) {
        tag = data.get(position).getTag();
        getPid(tag);
    }

    /**
     * Navigation happens only when the check returns true; otherwise the click has no effect.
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
