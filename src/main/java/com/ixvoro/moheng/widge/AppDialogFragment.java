/*
 * Base for dialogs whose subclasses give the layout, the window size, initial data and listeners.
 * onCreateView inflates the layout, binds its views, then calls initData and setListener in that
 * order, so both hooks can use bound views. onStart later applies the two cancel flags and sizes
 * the window.
 */
package com.ixvoro.moheng.widge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base dialog: inflates getLayoutId(), binds it, fills it and sizes the window to the fractions
 * of the screen that getWindowSize() gives.
 */
public abstract class AppDialogFragment extends DialogFragment {
    /**
     * Both flags default to true and are read only in onStart, so the setters take effect when
     * called before the dialog is shown.
     */
    private boolean cancelOnTouchOutside = true;
    private boolean cancel = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which happens
        // after this view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(cancel);
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double[] size = getWindowSize();
        // Each fraction scales one screen side and is truncated: {0.8, 0.5} on a 1080x1920 screen
        // gives an 864x960 window.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * size[0]),
                (int) (metrics.heightPixels * size[1]));
    }

    public AppDialogFragment setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public AppDialogFragment setCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    protected abstract double[] getWindowSize();

    protected abstract void setListener();

    protected abstract void initData();

    protected abstract int getLayoutId();
}
