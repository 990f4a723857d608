/*
 * Butter Knife binding for MainWebFragment. The constructor finds the web view, progress bar and
 * refresh layout by id in the inflated view and assigns them to the fragment, and throws if any is
 * missing or of the wrong type.
 */
package com.melnovio.marktab.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;
import com.melnovio.marktab.ui.widget.X5WebView;

public class MainWebFragment_ViewBinding implements Unbinder {
  private MainWebFragment target;

  @UiThread
  public MainWebFragment_ViewBinding(MainWebFragment target, View source) {
    this.target = target;

    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mX5WebView'", X5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainWebFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the null checks in MainWebFragment's progress callback
    // and onDestroy take effect after unbinding.
    target.mX5WebView = null;
    target.progressBar = null;
    target.mSwipeRefreshLayout = null;
  }
}
