/*
 * Shows a web page in an X5WebView with pull-to-refresh and a load progress bar. On first display
 * it wires the scroll and refresh listeners, loads the start page, and then installs the progress
 * client through initWebSettings. Back presses step back through page history before falling
 * through to the base class, and the web view is destroyed along with the fragment.
 */
package com.melnovio.marktab.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melnovio.marktab.R;
import com.melnovio.marktab.base.BaseFragment;
import com.melnovio.marktab.ui.widget.X5WebView;
import com.melnovio.marktab.util.LogUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 首页-网页
 */
public class MainWebFragment extends BaseFragment {

    @BindView(R.id.webview)
    X5WebView mX5WebView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.pb)
    ProgressBar progressBar;

    public static MainWebFragment newInstance() {
        return new MainWebFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_web;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // View.setOnScrollChangeListener exists only from API 23, so on older versions this code
        // never changes whether refresh is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mX5WebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //只有在最顶端且网页不能后退时才能下拉刷新，否则不可以下拉刷新
                    if (scrollY == 0 && !mX5WebView.canGoBack()) {
                        //设置能够刷新
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        //否则不能刷新
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            });
        }

        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the fixed start page, not the current one, and stops the spinner
                // at once instead of waiting for the load.
                mX5WebView.loadUrl("https://www.baidu.com/");
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Loads the start page, then sets the window flag and the progress client.
        mX5WebView.loadUrl("https://www.baidu.com/");
        initWebSettings();

    }

    private void initWebSettings() {
        try {
            // RELEASE is parsed as a whole number. A release such as "9" passes this check, while
            // "4.4" throws NumberFormatException, which the empty catch swallows, and the flag is
            // then not set.
            if (Integer.parseInt(android.os.Build.VERSION.RELEASE) >= 9) {
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                    // The flag applies to the whole host window, not only this fragment.
                    getActivity().getWindow()
                            .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                }
            }
        } catch (Exception e) {
        }
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // progressBar is null once the binding has been cleared, so progress callbacks
                // that arrive late are ignored.
                if (progressBar != null) {
                    // Below 100 the bar shows that value. At 100 the page has loaded and the bar
                    // is hidden.
                    if (i < 100) {
                        progressBar.setProgress(i);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        LogUtil.e("fragment onBackPressedSupport");
        // Returning true consumes the back press while the page has history to go back to.
        if (mX5WebView.canGoBack()) {
            mX5WebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        // mX5WebView is null once the binding has been cleared, and this check keeps destroy from
        // being called on null.
        if (mX5WebView != null) {
            mX5WebView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
