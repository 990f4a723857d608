/*
 * Shows the consent text and two buttons. Tapping either one dismisses the dialog first and then,
 * if a callback is set, calls onAgree or onNotAgree. The view binding is made in onCreateView and
 * released in onDestroyView.
 */
package com.melnovio.marktab.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnovio.marktab.R;

/**
 * First-launch consent dialog; not cancelable, each button dismisses it and calls the callback.
 */
public class MyDialogFragment extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Set in onCreateView and null-checked in onDestroyView, since it is null when no view was
     * created.
     */
    private Unbinder unbinder;
    private Callback callback;

    public interface Callback {
        void onAgree();

        void onNotAgree();
    }

    public static MyDialogFragment newInstance() {
        return new MyDialogFragment();
    }

    /**
     * May be called after show(); the callback is read only when a button is tapped.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Neither back nor a tap outside closes it, so the two buttons are the only way out.
        setCancelable(false);
        tvContent.setText("请阅读并同意《用户协议》和《隐私政策》。我们将申请手机状态权限（识别设备）和存储权限（缓存数据）。");
        return view;
    }

    @OnClick({R.id.tv_agree, R.id.tv_not_agree})
    public void onViewClicked(View view) {
        // Dismissing before the null check means the dialog still closes when no callback is set.
        dismiss();
        if (callback == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_agree:
                callback.onAgree();
                break;
            case R.id.tv_not_agree:
                callback.onNotAgree();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unbinding comes before super so the bound fields are cleared while this fragment still
        // controls them.
        super.onDestroyView();
    }
}
