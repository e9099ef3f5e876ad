/*
 * Lays out three category labels, a banner image, three list tabs and four video thumbnails, all
 * answering to one onClick. Each tap stores a playlist tag, a position and a VIP flag, and for
 * most views also a thumbnail, title and play count. It then calls getPid with the tag. getPid
 * opens the video list player through ARouter when the PublicFunction check allows it, passing the
 * tag as both the playlist id and the recommended id. The stored fields keep their values from one
 * tap to the next.
 */
package com.zaltabex.module_host.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.module_host.R;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

public class TeachFragment extends Fragment implements View.OnClickListener{
    private static final String ARG_SHOW_TEXT = "text";
    private String mContentText;
    private TextView tv_1, tv_2, tv_3;
    private ImageView image_1, image_2, image_3, image_4;
    private PromptDialog promptDialog;
    private static final int LOADING = 10010;
    private static final int LOADED = 10011;
    private ImageView image_chuangyi;
    private TextView tv_remen, tv_tuijian, tv_jingxuan;
    private RecyclerView recyclerView1, recyclerView2;
    private Context mContext;
    private LinearLayout layout_banner;
    private FrameLayout mExpressContainer;
    private String url;

    public TeachFragment() {

    }

    /**
     * The text goes in the arguments Bundle for the same reason as in the other fragments:
     * arguments are kept when the fragment is recreated.
     */
    public static TeachFragment newInstance(String text) {
        TeachFragment fragment = new TeachFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach, container, false);
        initData();
        initView(view);
        return view;
    }

    /**
     * Holds the position value of the last tapped view: 7, 0 or 9 for the three category labels
     * and 50 for every other view.
     */
    private int myposition = 0;
    private String tempurl = "";
    /**
     * Views must be found and given listeners before onClick can match their ids, and all ten
     * share this fragment as listener.
     */
    private void initView(View view) {
        promptDialog = new PromptDialog(getActivity());
        tv_1 = view.findViewById(R.id.tv_zhuanchang);
        tv_2 = view.findViewById(R.id.tv_texiao);
        tv_3 = view.findViewById(R.id.tv_masaike);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        image_chuangyi = view.findViewById(R.id.image_chuangyi);
        image_chuangyi.setOnClickListener(this);
        tv_remen = view.findViewById(R.id.tv_remen);
        tv_tuijian = view.findViewById(R.id.tv_tuijian);
        tv_jingxuan = view.findViewById(R.id.tv_jingxuan);
        tv_remen.setOnClickListener(this);
        tv_tuijian.setOnClickListener(this);
        tv_jingxuan.setOnClickListener(this);
        image_1 = view.findViewById(R.id.image_video_1);
        image_2 = view.findViewById(R.id.image_video_2);
        image_3 = view.findViewById(R.id.image_video_3);
        image_4 = view.findViewById(R.id.image_video_4);
        image_1.setOnClickListener(this);
        image_2.setOnClickListener(this);
        image_3.setOnClickListener(this);
        image_4.setOnClickListener(this);
        mContext = getActivity();
        promptDialog = new PromptDialog(getActivity());
        mExpressContainer = view.findViewById(R.id.banner_container);
    }
    /**
     * Only tag reaches getPid, while myposition, vip and the save fields stay on this fragment.
     * The three category labels leave save_pic, save_title and save_view untouched. So a tap on
     * image_video_2 followed by tv_zhuanchang still leaves save_title as PR影视调色 and save_view as
     * 5.6万次播放.
     */
    @Override
    public void onClick(View view) {
        // The three category labels share one tag and differ only in myposition and vip.
        if (view.getId() == R.id.tv_zhuanchang) {
            tag = "zj_9RbGVncYsLd";
            myposition = 7;
            vip = 0;
            getPid(tag);
        } else if (view.getId() == R.id.tv_texiao) {
            tag = "zj_9RbGVncYsLd";
            myposition = 0;
            vip = 1;
            getPid(tag);
        } else if (view.getId() == R.id.tv_masaike) {
            tag = "zj_9RbGVncYsLd";
            myposition = 9;
            vip = 1;
            getPid(tag);
        } else if (view.getId() == R.id.image_chuangyi) {
            tag = "zj_DBUtY4pw4im";
            myposition = 50;
            save_pic = R.mipmap.aa_1;
            save_title = "创意工厂";
            save_view = "2.3万次播放";
            vip = 0;
            getPid(tag);
        } else if (view.getId() == R.id.tv_remen) {
            tag = "zj_BV9qYWGGgTL";
            myposition = 50;
            save_pic = R.mipmap.aa_2;
            save_title = "热门";
            save_view = "2.3万次播放";
            vip = 0;
            getPid(tag);
        } else if (view.getId() == R.id.tv_tuijian) {
            tag = "zj_fwR3TULenXA";
            myposition = 50;
            save_pic = R.mipmap.aa_3;
            save_title = "推荐";
            save_view = "2.3万次播放";
            vip = 1;
            getPid(tag);
        } else if (view.getId() == R.id.tv_jingxuan) {
            tag = "zj_iuUv9BLCbUW";
            myposition = 50;
            save_pic = R.mipmap.aa_4;
            save_title = "精选";
            save_view = "2.3万次播放";
            vip = 1;
            getPid(tag);
        } else if (view.getId() == R.id.image_video_1) {
            tag = "iqy_playlist542735502";
            myposition = 50;
            save_pic = R.mipmap.aa_1;
            save_title = "如何为视频制作字幕";
            save_view = "2.3万次播放";
            vip = 0;
            getPid(tag);
        } else if (view.getId() == R.id.image_video_2) {
            tag = "zj_TbpPAaFHGD4";
            myposition = 50;
            save_pic = R.mipmap.aa_2;
            save_title = "PR影视调色";
            save_view = "5.6万次播放";
            vip = 1;
            getPid(tag);
        } else if (view.getId() == R.id.image_video_3) {
            tag = "iqy_playlist389699002";
            myposition = 50;
            save_pic = R.mipmap.aa_3;
            save_title = "PR剪辑第一课";
            save_view = "3.8万次播放";
            vip = 1;
            getPid(tag);
        } else if (view.getId() == R.id.image_video_4) {
            tag = "iqy_a_19rrhvjq55";
            myposition = 50;
            save_pic = R.mipmap.aa_4;
            save_title = "视频剪辑开门五件事";
            save_view = "4.1万次播放";
            vip = 1;
            getPid(tag);
        }
    }

    /**
     * Both route extras carry the same value. When checkCanUsedByPosition(2, true) is false, the
     * tap has no effect here.
     */
    public void getPid(String pid) {
        if (PublicFunction.checkCanUsedByPosition(2, true)) {
            ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY").withString("playListId", pid).withString("recommendPid", pid).navigation();
        }
    }

    private void initData() {

    }




    /*
     * tag 播放列表 id
     * title 标题
     * pic 缩略图
     * view 播放次数
     */
    private String tag = "zj_9RbGVncYsLd";
    private String titles = "";
    /**
     * These starting values hold until a tap sets them. A category label tap made before any other
     * leaves them unchanged.
     */
    private String save_title = "如何为视频制作字幕";
    private String save_view = "2.3万次播放";
    private int save_pic = R.mipmap.aa_3;
    private int position = 0;
    /**
     * Every branch of onClick sets this to 0 or 1.
     */
    private int vip = 0;




    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> videoList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    private String videoUrl = "https://video-api.example/youtubeVideo/getPlayUrl?vpurl=";

    private boolean mHasShowDownloadActive = false;
    private long startTime=0;

}
