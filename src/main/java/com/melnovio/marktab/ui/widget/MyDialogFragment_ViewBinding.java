/*
 * Fills MyDialogFragment's content text and routes clicks on both buttons to onViewClicked. unbind
 * clears the text field and removes both listeners. The button views are kept only so unbind can
 * reach them.
 */
package com.melnovio.marktab.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnovio.marktab.R;

public class MyDialogFragment_ViewBinding implements Unbinder {
  private MyDialogFragment target;

  private View viewTvAgree;

  private View viewTvNotAgree;

  @UiThread
  public MyDialogFragment_ViewBinding(final MyDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewTvAgree = view;
    // Debouncing drops a second click that arrives before the main thread runs again, so a double
    // tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_agree, "method 'onViewClicked'");
    viewTvNotAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDialogFragment target = this.target;
    // Throws on a second call. MyDialogFragment unbinds only in onDestroyView and only when its
    // unbinder was created.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
    viewTvNotAgree.setOnClickListener(null);
    viewTvNotAgree = null;
  }
}
