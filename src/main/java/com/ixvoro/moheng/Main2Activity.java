package com.ixvoro.moheng;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvoro.moheng.Util.BusinessUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.View.fragment.mine.MineFragment;
import com.ixvoro.moheng.View.fragment.order.OrderFragment;
import com.ixvoro.moheng.View.fragment.power.MinesFragment;
import com.ixvoro.moheng.View.fragment.power.PowerFragment;
import com.ixvoro.moheng.View.fragment.recommend.AiBedFragment2;
import com.ixvoro.moheng.View.fragment.recommend.RecommendFragment;

/**
 * Main screen: the bottom bar shows one tab fragment at a time by showing it and hiding the others,
 * and the device is located once the location permission allows it.
 */
public class Main2Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Request code for the location permission. The answer arrives in onRequestPermissionsResult.
     */
    private static final int LOCATE = 1;
    /**
     * The order must match the radio buttons in rg_main2: button i shows the fragment tagged "tab"
     * + i.
     */
    private static final Class[] TABS = {RecommendFragment.class, OrderFragment.class, PowerFragment.class,
            MinesFragment.class, AiBedFragment2.class, MineFragment.class};
    private boolean located;

    @Override
    public int intiLayout() {
        return R.layout.activity_main2;
    }

    @Override
    public void initView() {
        // Every tab is added at once and all but the first hidden, so each later showing reaches
        // the tab through onHiddenChanged. The add runs after onCreate, once the tabs can build
        // their views; a recreated activity gets its tabs back by itself.
        FragmentManager fm = getSupportFragmentManager();
        // If "tab0" exists, the tabs came back with the activity, and adding them again would
        // duplicate them.
        if (fm.findFragmentByTag("tab0") == null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < TABS.length; i++) {
                Fragment tab = Fragment.instantiate(this, TABS[i].getName());
                ft.add(R.id.fl_main2, tab, "tab" + i);
                if (i > 0) {
                    ft.hide(tab);
                }
            }
            ft.commit();
        }
        RadioGroup rgMain2 = findViewById(R.id.rg_main2);
        rgMain2.setOnCheckedChangeListener(this);
        // Called after the listener is set, so the first tab's colouring runs, unless the layout
        // already checked this button.
        rgMain2.check(R.id.rb_recommend_main2);
    }

    @Override
    public void initData() {
        locate();
        // Asked for only when the permission is not yet granted. A later grant is picked up in
        // onRequestPermissionsResult.
        if (!located) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // Assumes the group's first TABS.length children are the radio buttons, in tab order.
            RadioButton rb = (RadioButton) group.getChildAt(i);
            rb.setTextColor(rb.isChecked() ? ContextCompat.getColor(this, R.color.themeColor) : 0xFF666666);
            Fragment tab = fm.findFragmentByTag("tab" + i);
            // Null while the add from initView is still pending. Such tabs keep the visibility set
            // there, and only the button colour changes.
            if (tab == null) {
                continue;
            }
            if (rb.isChecked()) {
                ft.show(tab);
            } else {
                ft.hide(tab);
            }
        }
        // commitNow runs this show/hide at once instead of queueing it.
        ft.commitNow();
    }

    private void locate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Set before updatePosition, so a later grant does not locate again.
            located = true;
            BusinessUtil.updatePosition();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tabs ask for location through this activity too; whichever request grants it
        // starts the one location.
        if (!located) {
            locate();
        }
    }
}
