/*
 * Signs a fixed member in, starts the main activity and taps each bottom tab in turn, checking
 * that the activity stays on top and that exactly one visible fragment with a tab-prefixed tag
 * shows, of the class paired with that tab.
 */
package com.ixvoro.moheng;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.fragment.mine.MineFragment;
import com.ixvoro.moheng.View.fragment.order.OrderFragment;
import com.ixvoro.moheng.View.fragment.power.MinesFragment;
import com.ixvoro.moheng.View.fragment.power.PowerFragment;
import com.ixvoro.moheng.View.fragment.recommend.AiBedFragment2;
import com.ixvoro.moheng.View.fragment.recommend.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void switchesThroughEveryTabAndLocatesTheCity() {
        Host host = new Host();
        // Signed out, the energy tabs send the user to login; here each tab shows itself.
        Host.signIn("13800000003");
        FragmentActivity main = (FragmentActivity) host.start(Main2Activity.class);
        String[] tabs = {"rb_recommend_main2", "rb_order_main2", "rb_power_main2", "rb_mines_main2",
                "rb_aibed_main2", "rb_mine_main2"};
        Class[] shown = {RecommendFragment.class, OrderFragment.class, PowerFragment.class,
                MinesFragment.class, AiBedFragment2.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            host.tap(tabs[i], 0);
            assertEquals(main, host.top());
            Fragment visible = null;
            // Only visible fragments whose tag starts with the tab prefix count, and a second
            // match fails at once, so each tab must hide the one before.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getTag() != null && f.getTag().startsWith("tab")) {
                    assertTrue("one tab at a time", visible == null);
                    visible = f;
                }
            }
            assertEquals(shown[i], visible.getClass());
        }
        // The located city's code is read from SpUtil, with an empty default if none was saved.
        assertEquals("0571", SpUtil.getString("code", ""));
    }
}
