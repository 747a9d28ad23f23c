package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive bars for one activity: init() makes the status bar transparent with the content laid
 * out beneath it, with the options chained before it.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private boolean transparentNavigation;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status-bar icons (API 23+). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** Flyme's own icon colour; on other systems statusBarDarkFont already darkens the icons. */
    public ImmersionBar flymeOSStatusBarFontColor(int statusBarFontColor) {
        // The colour is ignored in this stub, while ImmersionBar applies it to the status-bar
        // icons on Flyme.
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        transparentNavigation = true;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (transparentNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Nothing is kept per activity, so there is nothing to release. */
    public void destroy() {
    }
}
