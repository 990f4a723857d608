/*
 * Base screen that places each subclass layout inside a shared shell made of a status-bar spacer,
 * a toolbar and a content frame, and gives subclasses helpers to restyle that shell. onCreate sets
 * the shell layout, registers the activity with ActivityManager, inflates getLayoutId() into the
 * content frame and looks up the toolbar views. It then binds ButterKnife fields and only after
 * that calls initViewAndData, so subclasses can use both bound fields and the toolbar setters
 * there. onDestroy undoes the registration and the binding. Every touch press hides the keyboard,
 * and showErrorDialog sends its button tap to the overridable showErrorDialogClick hook.
 */
package com.melnovio.marktab.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melnovio.marktab.R;
import com.melnovio.marktab.ui.widget.BottomSheetClickListener;
import com.melnovio.marktab.ui.widget.DialogUtil;
import com.melnovio.marktab.util.ActivityManager;
import com.melnovio.marktab.util.LogUtil;
import com.melnovio.marktab.util.StatusBarUtils;
import com.melnovio.marktab.util.ToastUtil;
import com.melnovio.marktab.util.UiUtils;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {

    private ImageButton mToolbarLeftImageBtn;

    private TextView mToolbarTitle;
    private TextView mToolbarLeftTitle;

    private ImageButton mToolbarRightImageBtn;
    private TextView mToolbarRightText;
    private FrameLayout mFrameLayoutContent;
    private View mToolbarBottomDivider;
    private Unbinder unbinder;
    private InputMethodManager mIMM;
    /**
     * Whole toolbar row; hideToolbarTranslucent and showToolbarTranslucent toggle it together with
     * the status-bar spacer.
     */
    private View mToolbar;
    /**
     * Spacer above the toolbar; setStatusBarHeight sizes it to the real status bar height.
     */
    private View mStatusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell layout must be set before any findViewById below, because every toolbar and
        // frame id lives in activity_base.
        setContentView(R.layout.activity_base);
        // Removed again in onDestroy, so the manager only holds activities that have not been
        // destroyed.
        ActivityManager.getInstance().addActivity(this);
        // Subclasses return false from isSetOrientation to keep rotation allowed.
        if (isSetOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        }

        mFrameLayoutContent = findViewById(R.id.fl_content);
        mToolbarBottomDivider = findViewById(R.id.toolbar_bottom_divider);
        // Inflated with a null parent, so the root's own layout_ attributes are ignored and the
        // FrameLayout gives it default match-parent params instead.
        mFrameLayoutContent.addView(LayoutInflater.from(this).inflate(getLayoutId(), null));

        mToolbarLeftImageBtn = findViewById(R.id.toolbar_left_image_btn);
        mToolbarRightImageBtn = findViewById(R.id.toolbar_right_image_btn);
        mToolbarRightText = findViewById(R.id.toolbar_right_text);
        mStatusBarView = findViewById(R.id.status_bar_view);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarLeftTitle = findViewById(R.id.toolbar_left_title);
        mToolbar = findViewById(R.id.toolbar);
        // Default left button acts as back; setToolbarLeftImageBtn can replace this listener.
        mToolbarLeftImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        setStatusBarTextLightColor();
        // Binding runs after the subclass layout is in the frame, so ButterKnife can find its ids
        // through the window, and before initViewAndData, so bound fields are set when the
        // subclass hook runs.
        unbinder = ButterKnife.bind(this);
        initViewAndData(savedInstanceState);
        LogUtil.e("class", getClass().getSimpleName());
    }

    protected abstract int getLayoutId();

    /**
     * 初始化Views和Events
     */
    protected abstract void initViewAndData(Bundle savedInstanceState);

    @Override
    public void setTitle(CharSequence title) {
        mToolbarTitle.setText(title);
    }

    public void setLeftTitle(CharSequence title) {
        mToolbarLeftTitle.setText(title);
    }

    /**
     * Takes a color resource id and resolves it here, unlike setToolbarTitleColor, which takes a
     * color value directly.
     */
    public void setLeftTitleColor(int color) {
        mToolbarLeftTitle.setTextColor(getResources().getColor(color));
    }

    protected void hideToolBarLeftButton() {
        mToolbarLeftImageBtn.setVisibility(View.GONE);
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever field has focus; the
     * InputMethodManager is fetched once and cached by initImm.
     */
    protected void hideSoftInput() {
        initImm();
        if (mIMM != null) {
            mIMM.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void initImm() {
        if (mIMM == null) {
            mIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
    }

    protected void setViewVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    protected void setViewGone(View view) {
        if (view != null && view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    protected String getClassSimpleName() {
        return getClass().getSimpleName();
    }

    protected void setToolbarTitleColor(int color) {
        mToolbarTitle.setTextColor(color);
    }

    private void setStatusBarTransparent() {
        StatusBarUtils.setTranslucent(this);
        setStatusBarHeight();
    }

    /**
     * Sets the spacer height to the status bar height from StatusBarUtils so that content below it
     * starts under the bar when the window draws behind it; re-finds the spacer if the field is
     * still null.
     */
    private void setStatusBarHeight() {
        if (mStatusBarView == null) {
            mStatusBarView = findViewById(R.id.status_bar_view);
        }
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            params.height = StatusBarUtils.getStateBarHeight(this);
            mStatusBarView.setLayoutParams(params);
        }
    }

    /**
     * Hides the spacer and the toolbar together; the content-frame rule change is wrapped so that
     * a failing cast is swallowed and the visibility changes still take effect.
     */
    protected void hideToolbarTranslucent() {
        mStatusBarView.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        try{
            // The cast only succeeds when the frame's parent is a RelativeLayout.
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) mFrameLayoutContent.getLayoutParams();
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            mFrameLayoutContent.setLayoutParams(contentLayoutParams);
        }catch (Exception e){

        }
    }

    /**
     * Only restores visibility; the ALIGN_PARENT_START rule added by hideToolbarTranslucent stays
     * on the content frame.
     */
    protected void showToolbarTranslucent() {
        mStatusBarView.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the spacer, toolbar and divider see-through and aligns the top of the content frame
     * with the spacer, so content draws under the bars.
     */
    protected void setToolbarTransparent() {
        mStatusBarView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mToolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mToolbarBottomDivider.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) mFrameLayoutContent.getLayoutParams();
        contentLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.status_bar_view);
        mFrameLayoutContent.setLayoutParams(contentLayoutParams);
    }

    protected void setToolbarBackgroundColor(int color) {
        mToolbar.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * The int is a color resource id; it also switches the status bar to dark mode through
     * StatusBarUtils before coloring the spacer and toolbar.
     */
    protected void setToolbarBackground(int color) {
        StatusBarUtils.statusBarDarkMode(this, true);
        mStatusBarView.setBackgroundColor(getResources().getColor(color));
        mToolbar.setBackgroundColor(getResources().getColor(color));

    }

    /**
     * Replaces all system UI flags with these two: dark status bar icons for a light background,
     * and a layout that extends beneath the status bar.
     */
    protected void setStatusBarTextLightColor() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Passing -1 keeps the current icon; a null listener restores the default back-press behavior.
     */
    protected void setToolbarLeftImageBtn(int drawableId, View.OnClickListener listener) {
        if (drawableId != -1) {
            mToolbarLeftImageBtn.setImageResource(drawableId);
        }
        if (listener != null) {
            mToolbarLeftImageBtn.setOnClickListener(listener);
        } else {
            mToolbarLeftImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Switches the right slot from image to text; a null listener keeps whatever listener the text
     * view already had.
     */
    protected void setToolbarRightText(String text, View.OnClickListener listener) {
        mToolbarRightImageBtn.setVisibility(View.GONE);
        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setText(text);
        if (listener != null) {
            mToolbarRightText.setOnClickListener(listener);
        }
    }

    /**
     * Does not change visibility, so pair it with setToolbarRightImageVisibility; a null listener
     * keeps the previous one.
     */
    protected void setToolbarRightImage(int drawableId, View.OnClickListener listener) {
        mToolbarRightImageBtn.setImageResource(drawableId);
        if (listener != null) {
            mToolbarRightImageBtn.setOnClickListener(listener);
        }
    }

    protected void toast(String msg) {
        ToastUtil.getInstance().toast(msg);
    }

    protected void setToolbarRightImageVisibility(int visibility) {
        mToolbarRightImageBtn.setVisibility(visibility);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, UiUtils receives the event and the current focus to decide on
        // hiding the keyboard; the event is always passed on to super, so normal touch handling
        // continues.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /*隐藏软键盘*/
                UiUtils.hideKeyboard(ev, getCurrentFocus(), this);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Defaults to true, which locks the screen to portrait in onCreate.
     */
    protected boolean isSetOrientation() {
        return true;
    }

    protected void showErrorDialog(String msg) {
        DialogUtil.createAlterDialog(BaseActivity.this, msg, "知道了", new BottomSheetClickListener() {
            @Override
            public void onClick(int id) {
                showErrorDialogClick();
            }
        });
    }

    /**
     * Empty hook run when the error dialog button is tapped; subclasses override it to react.
     */
    protected void showErrorDialogClick() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters and unbinds before super.onDestroy; the null check covers an onCreate that
        // failed before binding.
        ActivityManager.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

}
