/*
 * Pages a ViewPager through a fixed list of ready-made views and turns taps on their tiles into
 * one flat item index for TansuoFragment. When a page is instantiated, the adapter adds its view
 * to the container and, for pages 0 to 2 only, finds that page's four tile layouts and registers
 * itself as their click listener. onClick then maps the tapped tile's id to an index from 0 to 11
 * and calls OnItemClick. The twelve layout fields are shared state that is overwritten each time a
 * page is wired again.
 */
package com.zaltabex.module_host.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zaltabex.module_host.R;
import com.zaltabex.module_host.fragment.TansuoFragment;

import java.util.List;

public class MypageAdapter extends PagerAdapter implements View.OnClickListener {
    private List<View> mListViews;

    /**
     * These fields only hold the most recent lookups; onClick identifies a tile by its view id,
     * not by these fields.
     */
    private LinearLayout layout1,layout2,layout3,layout4,layout5,layout6,layout7,layout8,layout9,layout10,layout11,layout12;

    private TansuoFragment mFragment;



    public MypageAdapter(TansuoFragment fragment, List<View> mListViews) {
        this.mFragment=fragment;
        this.mListViews = mListViews;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page views themselves serve as the keys returned by instantiateItem, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this position, looked up again from
        // the list.
        container.removeView(mListViews.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position), 0);

        // Wiring runs each time a page is instantiated, including when the pager builds it again
        // after destroyItem, so the lookups and listeners are simply set again on the same views.
        initView(position);
        return mListViews.get(position);
    }

    private void initView(int position) {
        // Only positions 0, 1 and 2 are wired; any later page is shown without tile listeners.
        // Page p's view must contain layout_pageN_1 to layout_pageN_4 with N = p + 1, because each
        // lookup's result is used right away to set a listener.
        switch (position){
            case 0:
               initViewOne(mListViews.get(0));
               break;
            case 1:
                initViewTwo(mListViews.get(1));
                break;
            case 2:
                initViewThree(mListViews.get(2));
                break;
        }

    }

    private void initViewOne(View view) {
        layout1 = view.findViewById(R.id.layout_page1_1);
        layout2 = view.findViewById(R.id.layout_page1_2);
        layout3 = view.findViewById(R.id.layout_page1_3);
        layout4 = view.findViewById(R.id.layout_page1_4);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
    }

    private void initViewTwo(View view) {
        layout5 = view.findViewById(R.id.layout_page2_1);
        layout6 = view.findViewById(R.id.layout_page2_2);
        layout7 = view.findViewById(R.id.layout_page2_3);
        layout8 = view.findViewById(R.id.layout_page2_4);

        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        layout7.setOnClickListener(this);
        layout8.setOnClickListener(this);
    }

    private void initViewThree(View view) {
        layout9 = view.findViewById(R.id.layout_page3_1);
        layout10 = view.findViewById(R.id.layout_page3_2);
        layout11 = view.findViewById(R.id.layout_page3_3);
        layout12 = view.findViewById(R.id.layout_page3_4);

        layout9.setOnClickListener(this);
        layout10.setOnClickListener(this);
        layout11.setOnClickListener(this);
        layout12.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tile s (1 to 4) on page N (1 to 3) maps to index (N - 1) * 4 + s - 1; for example,
        // layout_page2_3 gives 1 * 4 + 3 - 1 = 6. Ids that match none of these branches are
        // ignored.
        if (v.getId()==R.id.layout_page1_1){
            mFragment.OnItemClick(0);
        }else if (v.getId()==R.id.layout_page1_2){
            mFragment.OnItemClick(1);
        }else if (v.getId()==R.id.layout_page1_3){
            mFragment.OnItemClick(2);
        }else if (v.getId()==R.id.layout_page1_4){
            mFragment.OnItemClick(3);
        }else if (v.getId()==R.id.layout_page2_1){
            mFragment.OnItemClick(4);
        }else if (v.getId()==R.id.layout_page2_2){
            mFragment.OnItemClick(5);
        }else if (v.getId()==R.id.layout_page2_3){
            mFragment.OnItemClick(6);
        }else if (v.getId()==R.id.layout_page2_4){
            mFragment.OnItemClick(7);
        }else if (v.getId()==R.id.layout_page3_1){
            mFragment.OnItemClick(8);
        }else if (v.getId()==R.id.layout_page3_2){
            mFragment.OnItemClick(9);
        }else if (v.getId()==R.id.layout_page3_3){
            mFragment.OnItemClick(10);
        }else if (v.getId()==R.id.layout_page3_4){
            mFragment.OnItemClick(11);
        }

    }
}
