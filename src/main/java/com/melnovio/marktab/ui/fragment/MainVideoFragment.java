/*
 * Builds the video home tab. On first display it fetches the channel list over HTTP, makes one
 * VideoCommonFragment per channel and shows them in a ViewPager under a ViewPagerIndicate strip of
 * channel names. The response callback runs initViewPager before initViewPagerIndicate, because
 * the indicator reads mTitles, which initViewPager fills. fragmentList and mTitles are shared with
 * the inner adapter, which reads pages and titles from them by position.
 */
package com.melnovio.marktab.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.reflect.TypeToken;
import com.melnovio.marktab.R;
import com.melnovio.marktab.base.BaseFragment;
import com.melnovio.marktab.mock.VideoChannelsBean;
import com.melnovio.marktab.ui.fragment.home_common.VideoCommonFragment;
import com.melnovio.marktab.ui.widget.ViewPagerIndicate;
import com.melnovio.marktab.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-视频
 */
public class MainVideoFragment extends BaseFragment {

    @BindView(R.id.indicate)
    ViewPagerIndicate mIndicate;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The indicator takes these as a pair in initViewPagerIndicate. The ff prefix makes both
     * colors fully opaque.
     */
    private int[] mTextColors = new int[]{0xffa0a0a0, 0xff000000};// 未选中、选中颜色
    private int mUnderlineColor = 0xff168eff;// 底部线颜色
    /**
     * Channel names in channel order. This stays null until a status-0 channel response has run
     * initViewPager.
     */
    private String[] mTitles;
    private List<VideoChannelsBean.DataBean.ChannelBean> channelList;
    /**
     * Pages in channel order. Each status-0 response appends to this list, and this class never
     * clears it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public static MainVideoFragment newInstance() {
        return new MainVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_video;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        channelRequest();
    }

    private void channelRequest() {

        // Sends the device model under mi along with the fixed query string, and Gson parses the
        // reply into VideoChannelsBean.
        AndroidNetworking.get("http://iflow.uczzd.cn/iflow/api/v1/channels?app=ucnewsvideo-iflow&uc_param_str=dnnivebichfrmintcpgieiwidsudsv&dn=34167755596-1b70d353&nn=KvkOGNUm9mI58N0%2FW7s9E5Zhgjngrv%2FfvKVnFwSKomYkHg%3D%3D&ve=1.1.2.112&bi=999&ch=&fr=android&mi=HLK-AL10&nt=2&pc=KvnUjSFTVMNEw8l%2BnSs3KF8B9bNdV8wBgTVVdgnWZFUktz7pRYJ%2FJG5xYl9ayzrj%2Fy2taZucl2URTMRf%2BL80dh5E&gp=&wf=&ut=Kvm6nQcA5VMDGe7EjNaZhMQFK79Dprtf22l3n5ubZJMUPg%3D%3D&ai=KvmaNdTbCWipko%2Bo9ls6EJabdcVi4MyOglq7NiBySt4tHQ%3D%3D&sv=video2sv2&tab=video")
                .addQueryParameter("mi", Build.MODEL)
                .build()
                .getAsParsed(new TypeToken<VideoChannelsBean>() {
                }, new ParsedRequestListener<VideoChannelsBean>() {
                    @Override
                    public void onResponse(final VideoChannelsBean response) {
                        // Only status 0 builds the pager. Any other status leaves it empty and
                        // logs nothing.
                        if (response.getStatus() == 0) {
                            VideoChannelsBean.DataBean data = response.getData();
                            channelList = data.getChannel();
                            LogUtil.e("channelList", channelList);
                            initViewPager();
                            initViewPagerIndicate();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request is only logged. It is not retried, and the pager stays
                        // empty.
                        LogUtil.e("channelList error", anError.getErrorDetail());
                    }
                });
    }


    /**
     * Each channel becomes a VideoCommonFragment whose arguments carry the id as a string under
     * video_common_key_flag and the name under video_common_value_flag, the keys
     * VideoCommonFragment reads. For example, id 101 with name Funny gives the arguments "101" and
     * "Funny", and "Funny" becomes the title at the same index.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < channelList.size(); i++) {
            VideoChannelsBean.DataBean.ChannelBean channelBean = channelList.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("video_common_key_flag", String.valueOf(channelBean.getId()));
            bundle.putString("video_common_value_flag", channelBean.getName());
            VideoCommonFragment fragment = VideoCommonFragment.newInstance(bundle);
            fragmentList.add(fragment);
            titles.add(channelBean.getName());
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Titles line up with fragmentList index for index, since the same loop fills both.
        mTitles = titles.toArray(new String[titles.size()]);
    }


    private void initViewPagerIndicate() {
        // Builds one text view per title from layout_text_indicate with the two colors, binds the
        // indicator to the pager, then calls setOk after both steps.
        mIndicate.resetText(R.layout.layout_text_indicate, mTitles, mTextColors);

        mIndicate.resetViewPager(mViewPager);
        mIndicate.setOk();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * Serves pages straight from fragmentList. FragmentPagerAdapter keeps pages it has created in
     * the fragment manager, so getItem is used only when a position has no page yet.
     */
    private class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The page count comes from fragmentList, which the same loop fills alongside the
            // titles. With one response and 5 titles, position 3 gives 3 % 5 = 3, the title at
            // that index.
            return mTitles[position % mTitles.length];
        }

    }
}
