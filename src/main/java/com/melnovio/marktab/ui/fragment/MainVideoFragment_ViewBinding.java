/*
 * Butter Knife binding for MainVideoFragment. The constructor finds the indicator and the pager by
 * id in the inflated view and writes them into the fragment's fields, and fails if either is
 * missing or of another type.
 */
package com.melnovio.marktab.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;
import com.melnovio.marktab.ui.widget.ViewPagerIndicate;

public class MainVideoFragment_ViewBinding implements Unbinder {
  private MainVideoFragment target;

  @UiThread
  public MainVideoFragment_ViewBinding(MainVideoFragment target, View source) {
    this.target = target;

    target.mIndicate = Utils.findRequiredViewAsType(source, R.id.indicate, "field 'mIndicate'", ViewPagerIndicate.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainVideoFragment target = this.target;
    // unbind nulls target on its first run, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicate = null;
    target.mViewPager = null;
  }
}
