/*
 * Hosts one fragment whose class arrives in the launching intent under FRAGMENT_CLASS, creating it
 * reflectively and placing it in the fl_container frame. Activity results are forwarded to the
 * UMeng share API, so an authorization started while this screen is showing still gets its result.
 * A touch that goes down outside the focused EditText hides the soft keyboard. initView is the
 * entry point that reads the intent and shows the fragment; initData does nothing.
 */
package com.ixvoro.moheng.View;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixvoro.moheng.R;
import com.umeng.socialize.UMShareAPI;

public class FrgActivity extends BaseActivity {
    /**
     * Intent extra key; the value must be a Class put as a Serializable, for example
     * BindPhoneFragment.class as LoginActivity sends it.
     */
    public static final String FRAGMENT_CLASS = "fragment";

    @Override
    public int intiLayout() {
        return R.layout.activity_fg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the raw result to finish an authorization flow whose result returns to
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void initView() {
        // The instanceof test rejects an extra that is not a Class; when the extra is missing or
        // of the wrong type, the container stays empty.
        if (getIntent().getSerializableExtra(FRAGMENT_CLASS) != null &&
                getIntent().getSerializableExtra(FRAGMENT_CLASS) instanceof Class) {
            Class fragmentClass = (Class) getIntent().getSerializableExtra(FRAGMENT_CLASS);
            intentTo(fragmentClass);
        }
    }

    @Override
    public void initData() {

    }

    private void intentTo(Class fragmentClass) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        try {
            // newInstance needs a public no-argument constructor. If it fails, the stack trace is
            // printed and nothing is shown.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragment == null)
            return;
        // The fragment is tagged with its class name, and replace swaps out anything already in
        // the container.
        fragmentTransaction.replace(R.id.fl_container, fragment, fragmentClass.getName());
        fragmentTransaction.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the test runs once per gesture, and the event is always
        // passed on so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {//触摸位置在输入框以外，隐藏键盘
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);//输入框的左上脚位置坐标
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons treat the edges as outside. Example: box left 100, right 500, top
            // 200, bottom 280. A touch at (300, 240) gives false and keeps the keyboard; a touch
            // at (300, 400) fails y < bottom and gives true.
            return (!(event.getRawX() > left) || !(event.getRawX() < right) || !(event.getRawY() > top) || !(event.getRawY() < bottom));
        }
        // Focus on any view that is not an EditText never hides the keyboard.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
