/*
 * Builds the news tab. onLazyInitView makes one HomeCommonFragment per news category, gives them
 * to a ViewPager through a pager adapter, and then fills the title strip and links it to the
 * pager. Keys and titles are two parallel arrays, so a category is added by appending to both at
 * the same index. fragmentList is the only source for the page count.
 */
package com.melnovio.marktab.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melnovio.marktab.R;
import com.melnovio.marktab.base.BaseFragment;
import com.melnovio.marktab.ui.fragment.home_common.HomeCommonFragment;
import com.melnovio.marktab.ui.widget.ViewPagerIndicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-新闻
 */
public class MainHomeFragment extends BaseFragment {

    @BindView(R.id.indicate)
    ViewPagerIndicate mIndicate;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Order matters: ViewPagerIndicate reads index 0 as unselected and index 1 as selected.
     */
    private int[] mTextColors = new int[]{0xffa0a0a0, 0xff000000};// 未选中、选中颜色
    // News API types, paired by index with mTitles.
    private String[] mTypes = new String[]{"top", "shehui", "guonei", "guoji", "yule", "tiyu", "junshi", "keji", "caijing", "shishang"};
    private String[] mTitles = new String[]{"头条", "社会", "国内", "国际", "娱乐", "体育", "军事", "科技", "财经", "时尚"};
    private List<Fragment> fragmentList = new ArrayList<>();

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_video;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initViewPager();
        mIndicate.resetText(R.layout.layout_text_indicate, mTitles, mTextColors);
        mIndicate.resetViewPager(mViewPager);
        // Must follow resetText and resetViewPager: with no pager setOk does nothing, and with no
        // colours select returns early. Here it colours the title of the current page, 0 on first
        // show.
        mIndicate.setOk();
    }

    private void initViewPager() {
        // Example: i = 2 gives a page keyed "guonei" and titled mTitles[2]. The loop is bounded by
        // mTypes.length, so mTitles must be at least as long.
        for (int i = 0; i < mTypes.length; i++) {
            Bundle bundle = new Bundle();
            // The keys HomeCommonFragment reads.
            bundle.putString("home_common_key_flag", mTypes[i]);
            bundle.putString("home_common_value_flag", mTitles[i]);
            fragmentList.add(HomeCommonFragment.newInstance(bundle));
        }
        // The child fragment manager keeps the pages tied to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new TabPageIndicatorAdapter(getChildFragmentManager()));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    private class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a fragment only when it has none for this position,
            // and it gets the instance already built in initViewPager.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
