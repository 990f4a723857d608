/*
 * Opens a single web page in a full-screen X5 view. goWebActivity packs the URL into an intent
 * extra, and initViewAndData attaches a progress listener and then loads that URL. Back walks the
 * page history before it leaves the screen, and the web view is destroyed on exit.
 */
package com.melnovio.marktab.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.melnovio.marktab.R;
import com.melnovio.marktab.base.BaseActivity;
import com.melnovio.marktab.ui.widget.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows one page, given by the "url" extra, in X5WebView.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    X5WebView mX5WebView;
    @BindView(R.id.pb)
    ProgressBar progressBar;

    public static void goWebActivity(Context context, String url, boolean flag, String key) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The client is set before loadUrl so that progress from the very first load reaches the
        // bar.
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 shows and updates the bar. 100 hides it.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        mX5WebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
            // Returning true consumes the key, so the activity is not finished.
            return true;
        }
        // Other keys, and back with no history left, take the default path, which for back closes
        // the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Before super.onDestroy, whose unbind clears mX5WebView.
        if (mX5WebView != null)
            mX5WebView.destroy();
        super.onDestroy();
    }
}
