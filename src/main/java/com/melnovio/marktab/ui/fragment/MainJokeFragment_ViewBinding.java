/*
 * Fills MainJokeFragment's recycler view field from the root and sets it to null in unbind. The
 * lookup is required, so the layout must contain recycler_view.
 */
package com.melnovio.marktab.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;

public class MainJokeFragment_ViewBinding implements Unbinder {
  private MainJokeFragment target;

  @UiThread
  public MainJokeFragment_ViewBinding(MainJokeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainJokeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the field twice.
    this.target = null;

    target.recyclerView = null;
  }
}
