/*
 * A settings screen that sends its rows and the logout button to one click handler. The about-us
 * row opens WebActivity on a fixed article page. Logout first shows a confirmation dialog four
 * fifths as wide as the window. Confirming it finishes the screen stack, blanks the saved session
 * values and opens the login screen. Cancelling only closes the dialog.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.View.activity.WebActivity;
import com.ixvoro.moheng.manager.ActivityStackManager;
import com.ixvoro.moheng.widge.CustomAlertDialog;

/**
 * 系统设置
 */
public class SetFragment extends NikoBaseFragment implements View.OnClickListener {
    private Button btn_logout;
    private LinearLayout ll_alert,ll_aboutus;


    @Override
    public int initLayout() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initView() {
        setTitle("系统设置");
        // The views are looked up through the host activity rather than through the fragment's own
        // root view, so the fragment layout must already be in the activity's window when initView
        // runs.
        btn_logout = getActivity().findViewById(R.id.btn_logout_set);
        ll_alert = getActivity().findViewById(R.id.ll_alert_set);
        ll_aboutus = getActivity().findViewById(R.id.ll_aboutus_set);
        ll_aboutus.setOnClickListener(this);
        ll_alert.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the about-us and logout ids have cases, so a click from any other registered
            // view falls through the switch and does nothing.
            case R.id.ll_aboutus_set://关于我们
                Intent intent = new Intent(getContext(),WebActivity.class);
                // WebActivity reads the page to load from the "url" extra.
                intent.putExtra("url","http://site.example/app/article/63");
                startActivity(intent);
                break;
            case R.id.btn_logout_set://退出
                final CustomAlertDialog dialog = new CustomAlertDialog(getContext());
                // The decor view width is read when the user taps, so it reflects the current
                // window size.
                int width = getActivity().getWindow().getDecorView().getWidth();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Integer division happens before the multiplication, so the width is rounded down
                // to a multiple of four fifths. For example, 1080 gives 216 * 4 = 864, and 1083
                // also gives 864.
                params.width = width / 5 * 4;
                dialog.getWindow().setAttributes(params);
                dialog.setContent("您确认退出吗？");
                // A cancelable dialog can be closed with the back key, which leaves the session
                // untouched, the same as pressing cancel.
                dialog.setCancelable(true);
                //确定
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The stack is finished and the token, memberId and username are reset
                        // before LoginActivity is started. The login screen is therefore opened
                        // last and starts with an empty token and memberId 0, which is also the
                        // default that other screens read when nothing is stored.
                        ActivityStackManager.getInstance().finishAllActivity();
                        SpUtil.putString("token", "");
                        SpUtil.putLong("memberId", 0L);
                        SpUtil.putString("username", "");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
                //取消
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
        }
    }
}
