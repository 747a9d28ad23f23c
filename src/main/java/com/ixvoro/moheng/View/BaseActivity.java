/*
 * Template for the app's screens. onCreate applies the optional no-title and translucent-status
 * flags, registers the activity with ActivityStackManager, inflates intiLayout(), binds the
 * ButterKnife fields and then calls initView before initData, so both can use bound views.
 * onDestroy dismisses the loading dialog and removes the activity from the stack. Screens also get
 * a loading dialog, created on first use, and a full-screen error overlay.
 */
package com.ixvoro.moheng.View;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvoro.moheng.manager.ActivityStackManager;

/**
 * Base screen: sets the layout, binds the views, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    /**
     * Page counter for paged lists, starting at 1.
     */
    public int num = 1;
    /**
     * Screens that draw their own bar under the status bar (maps) turn these off before onCreate.
     */
    private boolean state = true;
    /**
     * Both flags are read only in onCreate, so setState and setTitle take effect only when called
     * before super.onCreate.
     */
    private boolean title = true;
    private ProgressDialog loading;
    private TextView erroView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features cannot
        // change once content has been added.
        if (!title) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        if (!state) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ActivityStackManager.getInstance().push(this);
        // The views exist only after this call, so ButterKnife.bind has to come after it.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the dialog from outliving the window it is attached to.
        hideLoading();
        ActivityStackManager.getInstance().pop(this);
        super.onDestroy();
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public BaseActivity getActivity() {
        return this;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        // Showing a dialog on a finishing activity can fail with a window token error, so show is
        // skipped then; the dialog object is still created.
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showErroView() {
        if (erroView == null) {
            // Built and added over the whole content view on the first call only; later calls just
            // make it visible again.
            erroView = new TextView(this);
            erroView.setText("加载失败");
            erroView.setGravity(android.view.Gravity.CENTER);
            erroView.setBackgroundColor(Color.WHITE);
            ((ViewGroup) findViewById(android.R.id.content)).addView(erroView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        erroView.setVisibility(View.VISIBLE);
    }

    public void hideErroView() {
        if (erroView != null) {
            erroView.setVisibility(View.GONE);
        }
    }
}
