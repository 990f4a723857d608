/*
 * Settings screen that shows the total cache size from DataCleanManager and handles two rows. The
 * logout row sets the login flag to false through SPTools and closes the screen. The cache row
 * clears the cache, shows "0K" and clears the data stored under "key_history".
 */
package com.melnovio.marktab.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnovio.marktab.R;
import com.melnovio.marktab.base.BaseActivity;
import com.melnovio.marktab.util.DataCleanManager;
import com.melnovio.marktab.util.SPTools;

public class SettingActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("系统设置");
        // If reading the size fails, the error is logged and the label keeps its layout text.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.tv_cacheSize)
    TextView tvCacheSize;

    @OnClick({R.id.rl_cache_clear, R.id.rl_wechat_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat_loginout:
               SPTools.setLogin(this,false);
               finish();
                break;
            case R.id.rl_cache_clear:
                DataCleanManager.clearAllCache(this);
                // The label is set directly rather than measured again after clearing.
                tvCacheSize.setText("0K");
                SPTools.clearData(this,"key_history");
                break;
        }
    }
}
