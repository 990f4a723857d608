/*
 * Browser screen built around an X5WebView. It hides the base toolbar, loads the URL passed as the
 * "keyWord" extra, and loads a new address from the search box when the keyboard search key or
 * tv_search is used. initWebSettings ties a progress bar to load progress and routes links: on
 * Lollipop and later, http and https links load in the same view, and other schemes go to an
 * ACTION_VIEW intent. Back steps through web history before leaving, and each typed address is
 * saved through SPTools.
 */
package com.melnovio.marktab.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnovio.marktab.R;
import com.melnovio.marktab.base.BaseActivity;
import com.melnovio.marktab.ui.widget.X5WebView;
import com.melnovio.marktab.util.LogUtil;
import com.melnovio.marktab.util.SPTools;
import com.melnovio.marktab.util.ToastUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SearchDetailWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    X5WebView mX5WebView;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.et_search)
    EditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // This layout brings its own search bar, so the base toolbar and spacer are hidden.
        hideToolbarTranslucent();
        String url = getIntent().getStringExtra("keyWord");
        // A missing or empty extra leaves the page blank until the user searches.
        if (!TextUtils.isEmpty(url)) {
            mX5WebView.loadUrl(url);
        }
        initWebSettings();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    onViewClicked();
                    return true;
                }
                return false;
            }
        });
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void initWebSettings() {
        //硬件加速
        try {
            // RELEASE strings such as "4.4.2" are not integers and throw NumberFormatException;
            // the empty catch swallows it and the flag is left unset.
            if (Integer.parseInt(android.os.Build.VERSION.RELEASE) >= 9 && Integer.parseInt(android.os.Build.VERSION.SDK) >= 11)
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 40 shows the bar at 40, and 100 hides it.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        mX5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                LogUtil.e("sdk setWebViewClient");
                LogUtil.e("sdk = " + Build.VERSION.SDK_INT);
                // Below Lollipop the request falls through to the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = webResourceRequest.getUrl().toString();
                    // A "tel:" or "intent:" link, for example, takes the intent branch.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        //调用系统默认应用打开，应用未安装也不会爆炸
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                    // Returns true in both branches, so the WebView does not also load the URL on
                    // its own.
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes one page back; otherwise base handling closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy, while the view field is still set.
        if (mX5WebView != null)
            mX5WebView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        String searchWord = etSearch.getText().toString();
        if (TextUtils.isEmpty(searchWord)) {
            ToastUtil.getInstance().toast("请输入网络地址");
        } else {
            if (!(searchWord.startsWith("http://") || searchWord.startsWith("https://") || searchWord.contains("://"))) {
                searchWord = "https://" + searchWord;
            }
            mX5WebView.loadUrl(searchWord);
            // The box is cleared after loading, and history stores the address with its added
            // prefix.
            etSearch.setText("");
            SPTools.addHistoryToList(searchWord, this);
        }
    }
}
