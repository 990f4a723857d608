/*
 * Shows the Mine tab, whose three text entries each open a different screen: browse, history or
 * settings. Clicks reach onViewClicked through the binding class, which switches on the view id.
 */
package com.melnovio.marktab.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.melnovio.marktab.R;
import com.melnovio.marktab.base.BaseFragment;
import com.melnovio.marktab.ui.activity.HistoryActivity;
import com.melnovio.marktab.ui.activity.SearchDetailWebActivity;
import com.melnovio.marktab.ui.activity.SettingActivity;

/**
 * 首页-我的
 */
public class MainMineFragment extends BaseFragment {

    public static MainMineFragment newInstance() {
        return new MainMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @OnClick({R.id.tv_browse, R.id.tv_history, R.id.tv_setting})
    public void onViewClicked(View view) {
        // Only the three bound views call here, so any other id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_browse:
                startActivity(new Intent(getActivity(), SearchDetailWebActivity.class));
                break;
            case R.id.tv_history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }
}
