/*
 * Connects the three Mine-tab entries to MainMineFragment.onViewClicked and keeps each view so
 * unbind can remove its listener. No fragment fields are set, so unbind only detaches listeners
 * and drops its own references.
 */
package com.melnovio.marktab.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;

public class MainMineFragment_ViewBinding implements Unbinder {
  private MainMineFragment target;

  private View viewTvBrowse;

  private View viewTvHistory;

  private View viewTvSetting;

  @UiThread
  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_browse, "method 'onViewClicked'");
    viewTvBrowse = view;
    // Debouncing drops a second click that arrives before the main thread runs again, so a double
    // tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears the target field directly rather than through a local copy. The effect is
    // the same: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvBrowse.setOnClickListener(null);
    viewTvBrowse = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
  }
}
