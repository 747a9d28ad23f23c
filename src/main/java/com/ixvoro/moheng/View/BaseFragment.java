/*
 * Base fragment that inflates initLayout() without attaching it, binds ButterKnife to the new view
 * and sets viewCreated. initView and initData then run from onViewCreated, when getView() already
 * returns that view. onDestroyView releases the bindings, so bound fields must not be used once
 * the view is gone.
 */
package com.ixvoro.moheng.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment without a title bar: inflates initLayout(), binds it, then runs initView and
 * initData once the view is attached.
 */
public abstract class BaseFragment extends Fragment {
    public boolean viewCreated = false;
    public int num = 1;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView; the unbinder exists only after that call.
        unbinder.unbind();
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract int initLayout();

    /**
     * Returns null unless a subclass overrides it.
     */
    public String getFragmentTitle() {
        return null;
    }
}
