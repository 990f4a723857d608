/*
 * Fills HomeCommonFragment's recycler view field from the root and sets it to null in unbind. A
 * layout without recycler_view makes binding throw, and a second unbind throws as well.
 */
package com.melnovio.marktab.ui.fragment.home_common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;

public class HomeCommonFragment_ViewBinding implements Unbinder {
  private HomeCommonFragment target;

  @UiThread
  public HomeCommonFragment_ViewBinding(HomeCommonFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
