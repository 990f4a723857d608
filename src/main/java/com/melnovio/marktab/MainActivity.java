/*
 * Hosts five tab fragments in one activity and switches between them from a bottom radio group. On
 * a fresh start it creates all five fragments and loads them as roots, with the requested tab
 * visible. After recreation it finds the existing fragments by class and restores the saved tab.
 * Each radio button maps to a slot in mFragments, and dealChangeListen keeps currentIndex in step
 * so Back and state saving act on the visible tab. On first launch a consent dialog must be
 * accepted before a runtime permission request stores the device IMEI.
 */
package com.melnovio.marktab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.melnovio.marktab.base.BaseActivity;
import com.melnovio.marktab.ui.fragment.MainHomeFragment;
import com.melnovio.marktab.ui.fragment.MainJokeFragment;
import com.melnovio.marktab.ui.fragment.MainMineFragment;
import com.melnovio.marktab.ui.fragment.MainVideoFragment;
import com.melnovio.marktab.ui.fragment.MainWebFragment;
import com.melnovio.marktab.ui.widget.MyDialogFragment;
import com.melnovio.marktab.util.LogUtil;
import com.melnovio.marktab.util.SPTools;
import com.melnovio.marktab.util.UiUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends BaseActivity {
    private static final String DIALOG_DATA = "DialogData";
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_coupon)
    RadioButton rbCoupon;
    @BindView(R.id.rb_task)
    RadioButton rbTask;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Slot i holds the fragment for tab index i. The radio listener, dealChangeListen and
     * onKeyDown all index it, so every index in use must stay within 0 to 4.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];//保持fragment的位置

    /**
     * Read from the intent or the saved bundle in initView, saved under MAIN_TAB, and afterwards
     * changed only by dealChangeListen.
     */
    private int currentIndex = 0; //当前index，默认为0，home页
    private int preIndex = -1;
    /**
     * Starts at 0, so the first Back press always shows the exit toast instead of exiting.
     */
    private long exitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        hideToolbarTranslucent();//不需要StatusBar
        initView(savedInstanceState);

        // Only onAgree sets this flag, so the dialog comes back on every launch until the user
        // agrees.
        if (!SPTools.getBoolean(this, "app_start_first")) {
            showDialog();
        }
    }

    private void showDialog() {
        //首次启动时弹出
        FragmentManager fm = getSupportFragmentManager();
        MyDialogFragment dialogFragment = MyDialogFragment.newInstance();
        dialogFragment.show(fm, DIALOG_DATA);
        dialogFragment.setCallback(new MyDialogFragment.Callback() {

            @Override
            public void onAgree() {
                SPTools.saveBoolean(MainActivity.this, "app_start_first", true);
                requestPermissions(MainActivity.this);
            }

            // Declining ends the whole process without saving the flag.
            @Override
            public void onNotAgree() {
                // 退出应用程序
                System.exit(0);
            }
        });
    }

    private void requestPermissions(final Context context) {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_PHONE_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Storage permission are allowed.
                        String imei = UiUtils.getImei(context);
                        // The IMEI is read only in the granted branch, because Android requires
                        // the phone-state permission to read it.
                        SPTools.saveString(context, "sp_devide_imei", imei);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Storage permission are not allowed.
                        for (String permission : permissions) {
                            // One toast is made per permission in the list, so two denied
                            // permissions queue two short toasts.
                            Toast.makeText(context, "被拒绝权限：" + permission, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .start();

    }

    private void initView(Bundle savedInstanceState) {
        //通过Intent传过来的按钮下标，然后在stack中切换到对应的fragment
        Intent intentFrom = getIntent();
        if (null != intentFrom) {
            // Defaults to tab 0 when the extra is absent; an index outside 0 to 4 would not match
            // any slot.
            currentIndex = intentFrom.getIntExtra("toMainActivityFrom", 0);
        }

        // A null bundle means a fresh start, the only case in which new fragments are created.
        if (savedInstanceState == null) {
            LogUtil.e("zuo", "savedInstanceState == null");
            mFragments[0] = MainWebFragment.newInstance();
            mFragments[1] = MainVideoFragment.newInstance();
            mFragments[2] = MainHomeFragment.newInstance();
            mFragments[3] = MainJokeFragment.newInstance();
            mFragments[4] = MainMineFragment.newInstance();

            // All five are added into fl_content_main at once, with currentIndex choosing the
            // visible one; the others stay hidden until dealChangeListen shows them.
            loadMultipleRootFragment(R.id.fl_content_main, currentIndex
                    , mFragments[0]
                    , mFragments[1]
                    , mFragments[2]
                    , mFragments[3]
                    , mFragments[4]
            );
        } else {
            LogUtil.e("zuo", "savedInstanceState != null");
            // 这里库已经做了Fragment恢复,所有不需要额外的操作
            currentIndex = savedInstanceState.getInt("MAIN_TAB");
            mFragments[0] = findFragment(MainWebFragment.class);
            mFragments[1] = findFragment(MainVideoFragment.class);
            mFragments[2] = findFragment(MainHomeFragment.class);
            mFragments[3] = findFragment(MainJokeFragment.class);
            mFragments[4] = findFragment(MainMineFragment.class);

            //showHideFragment 将某子Fragment切换到栈顶
            showHideFragment(mFragments[currentIndex]);
        }
        // The button is checked before the listener is installed, so this first check triggers no
        // switch.
        setRbRadio(currentIndex);

        if (currentIndex != 0) {
            dealChangeListen(currentIndex);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These ids map to the same slot numbers that setRbRadio uses. An id not listed
                // here leaves the tab unchanged.
                switch (checkedId) {
                    case R.id.rb_home:
                        dealChangeListen(0);
                        break;
                    case R.id.rb_video:
                        dealChangeListen(1);
                        break;
                    case R.id.rb_coupon:
                        dealChangeListen(2);
                        break;
                    case R.id.rb_task:
                        dealChangeListen(3);
                        break;
                    case R.id.rb_mine:
                        dealChangeListen(4);
                        break;
                }
            }
        });

    }

    /**
     * Checks exactly one button for an index from 0 to 4, or none for any other value.
     */
    private void setRbRadio(int index) {
        rbHome.setChecked(index == 0);
        rbVideo.setChecked(index == 1);
        rbCoupon.setChecked(index == 2);
        rbTask.setChecked(index == 3);
        rbMine.setChecked(index == 4);
    }


    /**
     * Shows the target and hides the current fragment in one call, then moves the indexes.
     * Example: going from 2 to 4 shows slot 4, hides slot 2, and sets preIndex to 2.
     */
    private void dealChangeListen(int index) {

        if (currentIndex==index){//重复点击，不响应
            return;
        }

        showHideFragment(mFragments[index], mFragments[currentIndex]);
        preIndex = currentIndex;
        currentIndex = index;
    }


    /**
     * 销毁会调用的方法
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initView reads this back under the same key when the activity is recreated.
        outState.putInt("MAIN_TAB", currentIndex);
    }


    /**
     * 第二次点击Back关闭App
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is first offered to the fragment of the tab that is showing. If it does not
        // consume the press, two presses within 1500 ms exit the app.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (mFragments[currentIndex].onBackPressedSupport()) {
                LogUtil.e("main onBackPressedSupport");
                return true;
            } else {
                // Example: a press at 10,000 ms shows the toast and stores 10,000. A second press
                // at 11,200 ms gives 1,200, which is not over 1,500, so the process exits. A
                // second press at 12,000 ms gives 2,000 and shows the toast again.
                if (System.currentTimeMillis() - exitTime > 1500) {
                    Toast.makeText(this,getString(R.string.exit_str), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                    return true;
                } else {
                    System.exit(0);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
