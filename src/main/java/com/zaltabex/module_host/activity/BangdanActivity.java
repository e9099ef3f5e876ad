/*
 * Shows a fixed list of ten titles in a RecyclerView and seven tappable views, four image tiles
 * and three text links, each of which opens the video playlist screen through ARouter with a
 * playlist id. onCreate sets full screen before the layout, fills data in initData and only then
 * builds the views and adapter. Every open passes through checkCanUsedByPosition(1, true) in
 * getPid; click handlers also write tag, myposition and, for tiles, the save_* fields before
 * calling it.
 */
package com.zaltabex.module_host.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.adapter.BdAdapter;
import com.zaltabex.module_host.bean.BdBean;
import com.zaltabex.module_host.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class BangdanActivity extends Activity implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private PromptDialog promptDialog;

    private List<BdBean> data = new ArrayList<>();
    private BdAdapter adapter;

    private static final int LOADING = 10010;
    private static final int LOADED = 10011;
    private ImageView image_1,image_2,image_3,image_4;
    private TextView tv_1,tv_2,tv_3;
    /**
     * Ten titles; initData gives item i the id i+1, so the first is "1" and the last "10".
     */
    private String[] mytitles = {
            "瞬间移动",
            "径向模糊 瞬移的效果",
            "极致缩放 转场",
            "渐变擦出 转场特效设置",
            "旋转转场 高斯模糊",
            "天空转场 三脚架的震动",
            "草坪转场效果",
            "风起云涌 轨道遮罩键",
            "大楼长高高效果 ps配合",
            "水波转场效果 过渡效果",
    };
    /**
     * Set to position+5 by OnItemClick (position 3 gives 8), to 50 by any image tile and to 7, 0
     * or 9 by the three text links.
     */
    private int myposition = 0;

    private String tempurl = "";
    /**
     * Playlist id; the default is replaced by each click handler in onClick.
     */
    private String tag = "zj_9RbGVncYsLd";
    private String titles = "";
    //定义保存数据的list
    private ArrayList<String> nameList = new ArrayList<String>();
    private ArrayList<String> urlList = new ArrayList<String>();
    private ArrayList<String> videoList = new ArrayList<String>();
    private ArrayList<String> titleList = new ArrayList<String>();

    private String videoUrl = "https://video.example/youtubeVideo/getPlayUrl?vpurl=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_bangdan);
        MyStatusBarUtils.setStatusBar(this, "#00000000");
        // initData must run first so data is filled when initView hands it to BdAdapter.
        initData();
        initView();
    }

    private void initData() {
        // Clearing first keeps a repeated call from doubling the ten entries.
        data.clear();
        for (int i = 0; i <mytitles.length ; i++) {
            BdBean bean = new BdBean();
            bean.setId(""+(i+1));
            bean.setContent(mytitles[i]);
            data.add(bean);
        }
    }

    private void initView(){
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        promptDialog = new PromptDialog(this);

        recyclerView = findViewById(R.id.bdlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BdAdapter(this, data);
        recyclerView.setAdapter(adapter);
        image_1 = findViewById(R.id.image_video_1);
        image_2 = findViewById(R.id.image_video_2);
        image_3 = findViewById(R.id.image_video_3);
        image_4 = findViewById(R.id.image_video_4);
        image_1.setOnClickListener(this);
        image_2.setOnClickListener(this);
        image_3.setOnClickListener(this);
        image_4.setOnClickListener(this);

        tv_1 = findViewById(R.id.tv_zhuanchang);
        tv_2 = findViewById(R.id.tv_texiao);
        tv_3 = findViewById(R.id.tv_masaike);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);

    }

    /**
     * Opens the same fixed playlist whatever the position; the gate is checked here and again
     * inside getPid, so an allowed tap calls it twice.
     */
    public void OnItemClick(int position) {
        // When it returns false nothing more happens here; any message to the user comes from the
        // call itself.
        boolean status = PublicFunction.checkCanUsedByPosition(1, true);
        if (status) {
            myposition = position+5;
            getPid("zj_9RbGVncYsLd");
        }

    }
    /**
     * Sends one id as both the playListId and recommendPid extras of the playlist route;
     * navigation() is called without a context.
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

    @Override
    public void onClick(View v) {
        // Branches by view id; each branch sets tag and myposition before getPid, and the four
        // image tiles also record picture, title and play count for the tapped tile.
        if (v.getId() == R.id.back){
            finish();
        }else if (v.getId() == R.id.image_video_1){
            tag = "iqy_playlist542735502";
            myposition = 50;
            save_pic = R.mipmap.aa_1;
            save_title = "如何为视频制作字幕";
            save_view = "2.3万次播放";
            getPid(tag);
        }else if (v.getId() == R.id.image_video_2){
            tag = "zj_TbpPAaFHGD4";
            myposition = 50;
            save_pic = R.mipmap.aa_2;
            save_title = "PR影视调色";
            save_view = "5.6万次播放";
            getPid(tag);
        }else if (v.getId() == R.id.image_video_3){
            tag = "iqy_playlist389699002";
            myposition = 50;
            save_pic = R.mipmap.aa_3;
            save_title = "PR剪辑第一课";
            save_view = "3.8万次播放";
            getPid(tag);
        }else if (v.getId() == R.id.image_video_4){
            tag = "iqy_a_19rrhvjq55";
            myposition = 50;
            save_pic = R.mipmap.aa_4;
            save_title = "视频剪辑开门五件事";
            save_view = "4.1万次播放";
            getPid(tag);
        }else if (v.getId() == R.id.tv_zhuanchang){
            // The three text links share one playlist id and differ only in myposition.
            tag = "zj_9RbGVncYsLd";
            myposition = 7;
            getPid(tag);
        }else if (v.getId() == R.id.tv_texiao){
            tag = "zj_9RbGVncYsLd";
            myposition = 0;
            getPid(tag);
        }else if (v.getId() == R.id.tv_masaike){
            tag = "zj_9RbGVncYsLd";
            myposition = 9;
            getPid(tag);
        }
    }

    /**
     * Defaults that hold until an image tile is tapped.
     */
    private int position = 0;
    private String save_title = "如何为视频制作字幕";
    private String save_view = "2.3万次播放";
    private int save_pic = R.mipmap.aa_3;

}
