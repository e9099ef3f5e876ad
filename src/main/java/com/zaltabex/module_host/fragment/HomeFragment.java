/*
 * Builds the home screen: an image banner plus course cards, category labels, shortcut icons and
 * video thumbnails, all served by one click listener. Course-type clicks set a playlist tag and
 * call getPid. getPid opens the video-list player through ARouter only when
 * PublicFunction.checkCanUsedByPosition(1, true) allows it. List, collection, history and "more"
 * entries open local activities through enterActivity. tag, myposition, vip and the save_ fields
 * are overwritten on each course click before getPid runs, so they hold the values of the last
 * item tapped.
 */
package com.zaltabex.module_host.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.BangdanActivity;
import com.zaltabex.module_host.activity.MyCollectionActivity;
import com.zaltabex.module_host.activity.PlayHistoryActivity;
import com.zaltabex.module_host.activity.StudyActivity;
import com.zaltabex.module_host.adapter.ImageAdapter;
import com.zaltabex.module_host.data.DataBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_SHOW_TEXT = "text";
    private String mContentText;
    private int flag=0;

    private LinearLayout layout_banner,layout_bd,layout_tuijian,layout_video;
    private LinearLayout layout1,layout2,layout3,layout4,layout5;
    private Banner banner;
    private PromptDialog promptDialog;
    private TextView tv_1,tv_2,tv_3;


    private String url="https://video-api.example/youtubeVideo/searchDetailByTag?tag=";
    private String pidUrl="https://video-api.example/youtubeVideo/getVideo?pid=";
    private String videoUrl="https://video-api.example/youtubeVideo/getPlayUrl?vpurl=";
    private String tempurl="";
    private String titles="";
    /**
     * Starting tag; every course click replaces it before calling getPid.
     */
    private String tag="JTCAD8";
    private String pid="";
    private ArrayList<String> videoList=new ArrayList<>();
    private ArrayList<String> titleList=new ArrayList<>();
    private int position=0;
    private ArrayList<String> nameList=new ArrayList<>();
    private ArrayList<String> urlList=new ArrayList<>();
    private ArrayList<Integer> idList=new ArrayList<>();
    private int myposition=0;

    public static final int LOADING=10010;
    public static final int LOADED=10011;

    private ImageView image_record,image_collect,image_ketang,image_video_1,image_video_2,image_video_3,image_video_4;

    /**
     * Starting card values; image_video_1 later writes the same title and play-count text, but
     * with aa_1 instead of aa_3.
     */
    private String save_title="如何为视频制作字幕";
    private String save_view="2.3万次播放";
    private int save_pic= R.mipmap.aa_3;
    private int vip=0;

    /**
     * An empty public constructor lets the system recreate the fragment; data is passed through
     * the arguments set in newInstance.
     */
    public HomeFragment() {

    }

    /**
     * Puts text under the "text" argument, which onCreate copies into mContentText.
     */
    public static HomeFragment newInstance(String text) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, such as after the bare constructor, mContentText stays null.
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The PromptDialog is tied to the host activity, so initView has to run while the fragment
        // is attached; it does, from onCreateView.
        promptDialog=new PromptDialog(getActivity());
        //banner
        ImageAdapter adapter=new ImageAdapter(DataBean.getTestData());
        banner=view.findViewById(R.id.banner_view);
        // addBannerLifecycleObserver(this) registers the banner with this fragment's lifecycle.
        // The indicator uses a normal width of 10 and a selected width of 30, and the click
        // callback only logs the tapped position.
        banner.setAdapter(adapter).addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorNormalWidth(10)
                .setIndicatorSelectedWidth(30)
                .setIndicatorSelectedColor(getResources().getColor(R.color.index_sel))
                .setIndicatorNormalColor(getResources().getColor(R.color.index_nor))
                .setBannerGalleryEffect(10,10,2)
                .setOnBannerListener((data, position) -> {LogUtils.d( "position：" + position);});

        // The five course cards share this fragment as their listener; onClick tells them apart by
        // id.
        layout1=view.findViewById(R.id.layout_ketang_1);
        layout2=view.findViewById(R.id.layout_ketang_2);
        layout3=view.findViewById(R.id.layout_ketang_3);
        layout4=view.findViewById(R.id.layout_ketang_4);
        layout5=view.findViewById(R.id.layout_ketang_5);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);

        tv_1=view.findViewById(R.id.tv_one);
        tv_2=view.findViewById(R.id.tv_two);
        tv_3=view.findViewById(R.id.tv_three);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);

        layout_bd=view.findViewById(R.id.layout_bd);
        layout_bd.setOnClickListener(this);
        layout_tuijian=view.findViewById(R.id.layout_tuijian_more);
        layout_tuijian.setOnClickListener(this);
        layout_video=view.findViewById(R.id.layout_video_more);
        layout_video.setOnClickListener(this);

        image_record=view.findViewById(R.id.image_record);
        image_collect=view.findViewById(R.id.image_collect);
        image_ketang=view.findViewById(R.id.image_ketang);
        image_record.setOnClickListener(this);
        image_collect.setOnClickListener(this);
        image_ketang.setOnClickListener(this);

        image_video_1=view.findViewById(R.id.image_video_1);
        image_video_2=view.findViewById(R.id.image_video_2);
        image_video_3=view.findViewById(R.id.image_video_3);
        image_video_4=view.findViewById(R.id.image_video_4);
        image_video_1.setOnClickListener(this);
        image_video_2.setOnClickListener(this);
        image_video_3.setOnClickListener(this);
        image_video_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The five course cards all open the same playlist tag. They differ only in myposition, 0
        // to 4, and vip, which is 0 for the first card and 1 for the other four.
        if(v.getId()==R.id.layout_ketang_1){
            tag="zj_9RbGVncYsLd";
            myposition=0;
            vip=0;
            getPid("zj_9RbGVncYsLd");
        }
        else if(v.getId()==R.id.layout_ketang_2){
            tag="zj_9RbGVncYsLd";
            vip=1;
            myposition=1;
            getPid("zj_9RbGVncYsLd");
        }
        else if(v.getId()==R.id.layout_ketang_3){
            tag="zj_9RbGVncYsLd";
            myposition=2;
            vip=1;
            getPid("zj_9RbGVncYsLd");
        }
        else if(v.getId()==R.id.layout_ketang_4){
            tag="zj_9RbGVncYsLd";
            myposition=3;
            vip=1;
            getPid("zj_9RbGVncYsLd");
        }
        else if(v.getId()==R.id.layout_ketang_5){
            tag="zj_9RbGVncYsLd";
            myposition=4;
            vip=1;
            getPid("zj_9RbGVncYsLd");
        }

        else if(v.getId()==R.id.tv_one){
            // The three text labels each choose a different playlist. tv_one and tv_two both set
            // myposition to 6, while tv_three sets 0.
            tag="iqy_a_19rrhvjq55";
            myposition=6;
            vip=0;
            getPid("iqy_a_19rrhvjq55");
        }else if(v.getId()==R.id.tv_two){
            tag="iqy_playlist389699002";
            myposition=6;
            vip=1;
            getPid("iqy_playlist389699002");
        }
        else if(v.getId()==R.id.tv_three){
            tag="iqy_playlist542735502";
            myposition=0;
            vip=1;
            getPid("iqy_playlist542735502");
        }
        else if(v.getId()==R.id.layout_bd){
            // From here on, entries open local screens through enterActivity rather than the
            // player route, so the permission check in getPid does not apply to them.
            enterActivity(BangdanActivity.class);
        }
        else if(v.getId()==R.id.image_collect){
            enterActivity(MyCollectionActivity.class);
        }
        else if(v.getId()==R.id.image_record){
            enterActivity(PlayHistoryActivity.class);
        }
        else if(v.getId()==R.id.layout_tuijian_more || v.getId()==R.id.layout_video_more){
            // Both "more" links lead to the same StudyActivity.
            enterActivity(StudyActivity.class);
        }

        else if(v.getId()==R.id.image_ketang){
            // image_ketang uses its own tag, with myposition 50 and vip 0, the same position value
            // the four thumbnails below use.
            tag="zj_XVQt22djLtf";
            myposition=50;
            vip=0;
            getPid("zj_XVQt22djLtf");
        }

        else if(v.getId()==R.id.image_video_1){
            // Before calling getPid with the tag just set, each thumbnail stores its card's
            // picture resource, title and play-count text in save_pic, save_title and save_view.
            // Only image_video_1 has vip 0.
            tag="iqy_playlist542735502";
            myposition=50;
            save_pic= R.mipmap.aa_1;
            save_title="如何为视频制作字幕";
            save_view="2.3万次播放";
            vip=0;
            getPid(tag);
        }else if(v.getId()==R.id.image_video_2){
            tag="zj_TbpPAaFHGD4";
            myposition=50;
            save_pic= R.mipmap.aa_2;
            save_title="PR影视调色";
            save_view="5.6万次播放";
            vip=1;
            getPid(tag);
        }else if(v.getId()==R.id.image_video_3){
            tag="iqy_playlist389699002";
            myposition=50;
            save_pic= R.mipmap.aa_3;
            save_title="PR剪辑第一课";
            save_view="3.8万次播放";
            vip=1;
            getPid(tag);
        }else if(v.getId()==R.id.image_video_4){
            tag="iqy_a_19rrhvjq55";
            myposition=50;
            save_pic= R.mipmap.aa_4;
            save_title="视频剪辑开门五件事";
            save_view="4.1万次播放";
            vip=1;
            getPid(tag);
        }

    }

    /**
     * Starts activityClass with the "flag" extra. flag is never reassigned in this class, so the
     * extra is always 0.
     */
    public void enterActivity(Class activityClass){
        Intent intent=new Intent(getContext(), activityClass);
        intent.putExtra("flag",flag);
        startActivity(intent);
    }

    /**
     * Sends the one string as both playListId and recommendPid. When checkCanUsedByPosition(1,
     * true) returns false, nothing is opened here. Example: a tv_two click routes with
     * "iqy_playlist389699002" in both extras.
     */
    public void getPid(String tag){
        if(PublicFunction.checkCanUsedByPosition(1,true)){
            ARouter.getInstance()
                    .build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
                    .withString("playListId",tag)
                    .withString("recommendPid",tag)
                    .navigation();
        }
    }

}
