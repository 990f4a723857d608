/*
 * Wires up SettingActivity's views. The constructor finds the cache-size text and two clickable
 * rows in the given root and routes clicks on both rows to target.onViewClicked, and unbind undoes
 * all of it. The row views are kept in fields only so that unbind can detach their listeners.
 */
package com.melnovio.marktab.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewRlCacheClear;

  private View viewRlWechatLoginout;

  /**
   * Uses the window's decor view as root, so it must run after the activity's content view is set,
   * or the required lookups throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache_clear, "method 'onViewClicked'");
    viewRlCacheClear = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run again
    // after the last one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_loginout, "method 'onViewClicked'");
    viewRlWechatLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws rather than passing silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;

    viewRlCacheClear.setOnClickListener(null);
    viewRlCacheClear = null;
    viewRlWechatLoginout.setOnClickListener(null);
    viewRlWechatLoginout = null;
  }
}
