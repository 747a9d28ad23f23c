/*
 * Base fragment that wraps each subclass's layout in a shared shell with a title bar (back
 * control, title, right image) and a content frame. onCreateView inflates the shell, binds its
 * views, then inflates the subclass layout into fl_container. onViewCreated then calls initView
 * before initData. Back clicks finish the host activity, and the right image calls
 * setTitleOnclick, which subclasses can override. Loading and error views are delegated to the
 * host, which is cast to BaseActivity.
 */
package com.ixvoro.moheng.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvoro.moheng.R;

public abstract class NikoBaseFragment extends Fragment {
    /**
     * Set once onCreateView has built the views and cleared when they are destroyed, so callers
     * can tell whether the bound views exist.
     */
    public boolean viewCreated = false;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl)
    RelativeLayout rl;
    Unbinder unbinder;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    public int num = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shell is inflated unattached and returned, letting the fragment system attach it to
        // the container.
        View view = inflater.inflate(R.layout.fragment_niko, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A layout id of 0 falls back to fragment_null. The container is passed only to supply
        // layout parameters; the child is then added to flContainer.
        View childView = inflater.inflate(initLayout() == 0 ? R.layout.fragment_null : initLayout(), container, false);
        flContainer.addView(childView);
        viewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data loading can rely on views set up in initView.
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract int initLayout();

    public void setTitleVisibility(int visibility) {
        rl.setVisibility(visibility);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleOnclick() {

    }

    public void setRightImg(int resId) {
        ivRight.setBackgroundResource(resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound fields are null, so the title helpers must not be called until
        // onCreateView runs again.
        unbinder.unbind();
        viewCreated = false;
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.fl_back:
                // Back finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.iv_right:
                setTitleOnclick();
                break;
        }
    }

    public BaseActivity getBaseActivity() {
        // Falls back to getContext when no activity is attached; either way the result is cast to
        // BaseActivity.
        return (BaseActivity) (getActivity() == null ? getContext() : getActivity());
    }

    public void showLoading() {
        getBaseActivity().showLoading();
    }

    public void hideLoading() {
        // A reply that arrives after the fragment left its activity has nothing to hide.
        if (getBaseActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    public void setLeftEnable() {
        // Hides the back area completely, removing its space from the title bar.
        flBack.setVisibility(View.GONE);
    }



    /**
     * Error views are shown and hidden by the host activity, not by this fragment.
     */
    public void showErroView() {
        ((BaseActivity) getActivity()).showErroView();
    }
    public void hideErroView() {
        ((BaseActivity) getActivity()).hideErroView();
    }
    public String getFragmentTitle() {
        // Default title is null; subclasses may override it to supply one.
        return null;
    }
}
