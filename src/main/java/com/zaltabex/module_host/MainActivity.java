/*
 * Hosts the app's five main pages in a ViewPager and keeps them in step with a bottom RadioGroup,
 * where the j-th RadioButton stands for the j-th page. On create it calls
 * AdSwitchManger.showSplashEye, makes the status bar transparent and builds the pages. It then may
 * ask for phone-state permission, refreshes user info by token when the pay switch is on, and
 * calls checkAppUpdate. Each resume asks the ad manager to load an interstitial ad, and onDestroy
 * disposes the permission subscription if one was made.
 */
package com.zaltabex.module_host;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.fragment.ComFragment;
import com.zaltabex.module_host.fragment.HomeFragment;
import com.zaltabex.module_host.fragment.MineFragment;
import com.zaltabex.module_host.fragment.TansuoFragment;
import com.zaltabex.module_host.fragment.TeachFragment;
import com.zaltabex.module_host.utils.PermissionTimeUtil;
import com.sy.module_ad_switch_manager.AdSwitchManger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private RadioGroup mTabRadioGroup;
    private FragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    /**
     * Tag handed to loadInteractionAd on every resume.
     */
    private final  String NewInteractionAdTag = "NewInteractionAdTag";
    /**
     * Subscription of the phone-state request; it stays null when no request was made, which is
     * why onDestroy checks it.
     */
    private Disposable dispose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdSwitchManger.showSplashEye(this);
        // #00000000 is ARGB with zero alpha, so the status bar is fully transparent.
        MyStatusBarUtils.setStatusBar(this, "#00000000");
        initView();
        applyPhoneStatePermission();
        if(SwitchKeyUtils.getPayStatus()){
           // The refresh is skipped when the user module provider is null, and entirely when the
           // pay switch is off.
           if(ProviderManager.getInstance().getUserModuleProvider() != null){
               ProviderManager.getInstance().getUserModuleProvider().updateUserInfoByToken();
           }
        }
        checkAppUpdate();
    }

    //权限申请
    private void applyPhoneStatePermission() {
        // Runtime permission requests exist only from API 23; on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermission = new RxPermissions(this);
            // A request is made only when the permission is missing and PermissionTimeUtil allows
            // asking now.
            if (!rxPermission.isGranted(Manifest.permission.READ_PHONE_STATE)
                    && PermissionTimeUtil.checkIsShowApplyPermission()) {
                // The grant result is ignored; the Disposable is kept only so onDestroy can cancel
                // it.
                dispose =rxPermission.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(granted -> {});
                // The apply time is saved as soon as the request is issued, before the user
                // answers.
                PermissionTimeUtil.savePermissionApplyTime();
            }
        }
    }
    private void  initView(){
        mViewPager = findViewById(R.id.fragment_vp);
        mTabRadioGroup = findViewById(R.id.tabs_rg);
        // List order is the page order and must match the child order of tabs_rg, e.g. index 2
        // (ComFragment) pairs with the third RadioButton.
        mFragments = new ArrayList<>(5);//初始化 fragment列表
        mFragments.add(HomeFragment.newInstance("查询"));
        mFragments.add(TeachFragment.newInstance("分类"));
        mFragments.add(ComFragment.newInstance("答题"));
        mFragments.add(TansuoFragment.newInstance("答题"));
        mFragments.add(MineFragment.newInstance("答题"));
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
        mViewPager.setAdapter(mAdapter);//绑定适配器
        mViewPager.addOnPageChangeListener(mPageChangeListener);//viewpager 滑动事件监听
        mTabRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);//设置tab 下方导航条切换事件监听
    }
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter{
        private List<Fragment> mList;
        public MyFragmentPagerAdapter(FragmentManager fm,List<Fragment> list){
            super(fm);
            mList = list;
        }
        @Override
        public Fragment getItem(int position) {
            // ViewPager asks only for positions below getCount, so a null list never reaches get.
            return mList==null?null:mList.get(position);
        }
        @Override
        public int getCount() {
            return mList==null?0:mList.size();
        }
    }
    //viewpager 滑动事件监听
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // The child at that position is cast to RadioButton, so the RadioGroup may hold only
        // RadioButtons. Checking it fires mOnCheckedChangeListener, which selects this same page
        // again.
        @Override
        public void onPageSelected(int position) {
            ((RadioButton)mTabRadioGroup.getChildAt(position)).setChecked(true);//切换下方tab导航条
        }
    };
    //设置tab 下方导航条切换事件监听
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Finds the index of the checked child by id, e.g. checking the third child moves to
            // page 2; if no child matches, such as checkedId -1 after a clear, the page stays.
            // When this was triggered from onPageSelected, setCurrentItem gets the page already
            // shown and the cycle ends there.
            for (int j = 0, l = radioGroup.getChildCount(); j < l; j++) {
                if(radioGroup.getChildAt(j).getId() == checkedId){
                    mViewPager.setCurrentItem(j);//切换到选中tab对应的页面
                    break;
                }
            }
        }
    };
    @Override
    protected void onResume() {
        // Runs on every return to this screen, so an ad load is attempted each time, with the ad
        // switch and VIP status read fresh.
        super.onResume();
        //请求插屏广告
        AdSwitchManger.loadInteractionAd(
                true,
                SwitchKeyUtils.getAdStatus(),
                UserInfoUtils.getInstance().isVip(),
                this,
                NewInteractionAdTag
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dispose!=null){
            dispose.dispose();
        }
    }

}
