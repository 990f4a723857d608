/*
 * Fills VideoCommonFragment's recycler view and swipe-refresh layout fields from the root and sets
 * both to null in unbind. Both lookups are required, so the layout must hold recycler_view and
 * swipeLayout, and a second unbind throws.
 */
package com.melnovio.marktab.ui.fragment.home_common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;

public class VideoCommonFragment_ViewBinding implements Unbinder {
  private VideoCommonFragment target;

  @UiThread
  public VideoCommonFragment_ViewBinding(VideoCommonFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The typed lookup casts, so the view with this id must be a SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
