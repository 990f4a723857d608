/*
 * Fills MainHomeFragment's title strip and pager fields from the given root and clears them in
 * unbind. A layout lacking either id makes the constructor throw, and a second unbind throws too.
 */
package com.melnovio.marktab.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;
import com.melnovio.marktab.ui.widget.ViewPagerIndicate;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    this.target = target;

    target.mIndicate = Utils.findRequiredViewAsType(source, R.id.indicate, "field 'mIndicate'", ViewPagerIndicate.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicate = null;
    target.mViewPager = null;
  }
}
