/*
 * Shows three swipeable pages under three tab labels and keeps the labels and indicator images in
 * step with the current page. Tapping a label only moves the pager, and the page change listener
 * then recolors the labels and shows the matching indicator. Swipes and taps therefore share one
 * update path. go opens one of the stored article addresses in WebActivity, and OnItemClick first
 * checks a PublicFunction switch. The adapter receives this fragment along with the page list.
 */
package com.zaltabex.module_host.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.WebActivity;
import com.zaltabex.module_host.adapter.MypageAdapter;

import java.util.ArrayList;
import java.util.List;

public class TansuoFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_SHOW_TEXT = "text";
    private String mContentText;
    /**
     * Pager index is the shared key: faxian, tuijian and redian belong to pages 0, 1 and 2 and to
     * image_1, image_2 and image_3.
     */
    private TextView tv_faxian, tv_tuijian, tv_redian;
    private ViewPager viewPager;
    private MypageAdapter adapter;
    /**
     * This list belongs to the fragment, so it outlives the view, and initView clears it before
     * filling it again.
     */
    private List<View> list = new ArrayList<>();
    private int count = 0;
    private ImageView image_1, image_2, image_3;


    public TansuoFragment() {
    }


    public static TansuoFragment newInstance(String text) {
        TansuoFragment fragment = new TansuoFragment();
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
        View view = inflater.inflate(R.layout.fragment_tansuo, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_faxian = view.findViewById(R.id.tv_faxian);
        tv_tuijian = view.findViewById(R.id.tv_tuijian);
        tv_redian = view.findViewById(R.id.tv_redian);
        tv_redian.setOnClickListener(this);
        tv_tuijian.setOnClickListener(this);
        tv_faxian.setOnClickListener(this);

        image_1 = view.findViewById(R.id.image_sel_1);
        image_2 = view.findViewById(R.id.image_sel_2);
        image_3 = view.findViewById(R.id.image_sel_3);
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View page1 = inflater.inflate(R.layout.layout_page_1, null);
        View page2 = inflater.inflate(R.layout.layout_page_2, null);
        View page3 = inflater.inflate(R.layout.layout_page_3, null);
        // initView runs on every onCreateView and this field survives a destroyed view. Without
        // the clear, a second creation would hold six pages, three of them stale.
        list.clear();
        list.add(page1);
        list.add(page2);
        list.add(page3);
        viewPager = view.findViewById(R.id.pager);
        adapter = new MypageAdapter(this, list);
        viewPager.setAdapter(adapter);
        // The listener is added after setAdapter, so until a page is selected the tabs look the
        // way the layout sets them.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, reaching page 1 turns tuijian white and the other two white_pre,
                // and shows only image_2. INVISIBLE keeps the space of the hidden indicators, so
                // the labels do not shift.
                switch (position) {
                    case 0:
                        tv_faxian.setTextColor(getResources().getColor(R.color.white));
                        tv_tuijian.setTextColor(getResources().getColor(R.color.white_pre));
                        tv_redian.setTextColor(getResources().getColor(R.color.white_pre));
                        image_1.setVisibility(View.VISIBLE);
                        image_2.setVisibility(View.INVISIBLE);
                        image_3.setVisibility(View.INVISIBLE);

                        break;
                    case 1:
                        tv_faxian.setTextColor(getResources().getColor(R.color.white_pre));
                        tv_tuijian.setTextColor(getResources().getColor(R.color.white));
                        tv_redian.setTextColor(getResources().getColor(R.color.white_pre));
                        image_1.setVisibility(View.INVISIBLE);
                        image_2.setVisibility(View.VISIBLE);
                        image_3.setVisibility(View.INVISIBLE);

                        break;
                    case 2:
                        tv_faxian.setTextColor(getResources().getColor(R.color.white_pre));
                        tv_tuijian.setTextColor(getResources().getColor(R.color.white_pre));
                        tv_redian.setTextColor(getResources().getColor(R.color.white));
                        image_1.setVisibility(View.INVISIBLE);
                        image_2.setVisibility(View.INVISIBLE);
                        image_3.setVisibility(View.VISIBLE);

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Asking for the page already shown selects nothing new, so tapping the active tab leaves
     * colors and indicators as they are.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_faxian) {
            viewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.tv_tuijian) {
            viewPager.setCurrentItem(1);
        } else if (view.getId() == R.id.tv_redian) {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Twelve entries that go indexes from 0 to 11. Their order is what any index passed to go
     * refers to.
     */
    private String urls[] = {
            "https://mp.weixin.qq.com/s/1wtGddPJiVJMhKWl9W090A",
            "https://mp.weixin.qq.com/s/czX8sZY8IPSgm18GfxPHDw",
            "https://mp.weixin.qq.com/s/J_nBtZHHbLcTUiQlUeDvAA",
            "https://mp.weixin.qq.com/s/uFCgtJlSwwjcenu_YohXQA",
            "https://mp.weixin.qq.com/s/9EuN7361bW2RRP2_jANudA",
            "https://mp.weixin.qq.com/s/U3QSBjzt5xJD8uuOJEAekA",
            "https://mp.weixin.qq.com/s/8fjjPFj8QkL5JVI-9tw6PA",
            "https://mp.weixin.qq.com/s/Mf4AZhFuXbL7ez2G4aB4jQ",
            "https://mp.weixin.qq.com/s/mG83lgUFfTGAAiEM-PPEtw",
            "https://mp.weixin.qq.com/s/8IcgABXLKcPZsOjaHpU03A",
            "https://mp.weixin.qq.com/s/NiKlq7xDpTC_jCM-duKZ-w",
            "https://mp.weixin.qq.com/s/sW_ruaYvJ2hzrTTEyzjsCw"
    };
    private String cad_url;

    /**
     * Opens the article only when PublicFunction.checkCanUsedByPosition(4, true) returns true.
     * Otherwise the call does nothing here.
     */
    public void OnItemClick(int i) {
        if (PublicFunction.checkCanUsedByPosition(4, true)) {
            go(i);

        }
    }


    /**
     * There is no bounds check, so an i of 12 or a negative i throws
     * ArrayIndexOutOfBoundsException before any activity starts. The title extra is the same for
     * every article.
     */
    public void go(int i) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url",urls[i]);
        intent.putExtra("name", "图文教程");
        startActivity(intent);
    }


}
