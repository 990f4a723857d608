/*
 * Base fragment that inflates getLayoutId() without attaching it, binds ButterKnife to the new
 * view, and releases that binding in onDestroyView so fields do not outlive the view. The root
 * view consumes every touch through onTouch, so taps on blank areas do not reach views beneath
 * this fragment. Toast and error-dialog helpers mirror the activity base, with
 * showErrorDialogClick as an empty hook.
 */
package com.melnovio.marktab.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melnovio.marktab.ui.widget.BottomSheetClickListener;
import com.melnovio.marktab.ui.widget.DialogUtil;
import com.melnovio.marktab.util.LogUtil;
import com.melnovio.marktab.util.ToastUtil;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements View.OnTouchListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        //防止点击事件穿透
        view.setOnTouchListener(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtil.e("fragment class", getClass().getSimpleName());
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * 布局文件id
     */

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    protected void toast(String msg) {
        ToastUtil.getInstance().toast(msg);
    }


    protected void showErrorDialog(String msg) {
        DialogUtil.createAlterDialog(getActivity(), msg, "知道了", new BottomSheetClickListener() {
            @Override
            public void onClick(int id) {
                showErrorDialogClick();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always true, so every touch that reaches the root view stops here.
        return true;
    }

    protected void showErrorDialogClick() {

    }

}
