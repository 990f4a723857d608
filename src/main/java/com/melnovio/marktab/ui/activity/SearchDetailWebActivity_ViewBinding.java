/*
 * Binder used by ButterKnife for SearchDetailWebActivity: it assigns the web view, progress bar
 * and search box to the activity's fields and attaches a click listener on tv_search that calls
 * onViewClicked. It keeps the tv_search view so unbind can detach that listener.
 */
package com.melnovio.marktab.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;
import com.melnovio.marktab.ui.widget.X5WebView;

public class SearchDetailWebActivity_ViewBinding implements Unbinder {
  private SearchDetailWebActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewTvSearch;

  public SearchDetailWebActivity_ViewBinding(SearchDetailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDetailWebActivity_ViewBinding(final SearchDetailWebActivity target, View source) {
    this.target = target;

    View view;
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mX5WebView'", X5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Throws if tv_search is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap loads and saves an address
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDetailWebActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mX5WebView = null;
    target.progressBar = null;
    target.etSearch = null;

    // Detaching the listener stops it from calling into the activity after unbind.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
