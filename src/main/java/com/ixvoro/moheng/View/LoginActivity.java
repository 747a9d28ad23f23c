/*
 * Login screen offering phone plus SMS code, or WeChat through UMeng. The phone login sends the
 * mobile number and code, then stores token, memberId and username in SpUtil. It registers the
 * device token, updates the position and fetches the profile. It then opens the main screen, or
 * FinishLoginActivity when the returned avatar or name is empty. The WeChat path asks the server
 * whether the openid exists: known users go to the main screen, unknown ones open
 * BindPhoneFragment inside FrgActivity with their WeChat identity. Keyboard hiding works as in
 * FrgActivity.
 */
package com.ixvoro.moheng.View;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.Main2Activity;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.BusinessUtil;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.FindOpenBean;
import com.ixvoro.moheng.requestbean.LoginBean;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.TreeMap;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.tv_type_login)
    TextView tvTypeLogin;
    @BindView(R.id.ll_invate_login)
    LinearLayout llInvateLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.et_sms_login)
    EditText etSmsLogin;
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;
    @BindView(R.id.et_invate_login)
    EditText etInvateLogin;
    @BindView(R.id.tv_cancel_login)
    TextView tvCancelLogin;
    @BindView(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;


    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Binding must come first, because every bound field, such as etPhoneLogin below, is null
        // until ButterKnife assigns it.
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .transparentNavigationBar()
                .init();
        etPhoneLogin.requestFocus();
        // Together with the focus request, this opens the keyboard on the phone field as soon as
        // the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar state ImmersionBar keeps for this activity.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_cancel_login, R.id.tv_type_login, R.id.ll_wechat_login, R.id.tv_get_sms,
            R.id.ll_login, R.id.button, R.id.ll_invate_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_login:
                // Cancel opens the main screen without finishing, so back returns to this login
                // screen.
                startActivity(new Intent(this, Main2Activity.class));
                break;
            case R.id.tv_type_login:
                // Unlike cancel, switching to registration finishes this screen.
                startActivity(new Intent(this, RegistActivity.class));
                finish();
                break;
            case R.id.button:
                // Only the phone field is checked; an empty SMS code is still sent, as an empty
                // string.
                if (TextUtils.isEmpty(etPhoneLogin.getText())) {
                    ToastUtil.toast("请输入手机号");
                    return;
                }
                // The loading indicator shown here is hidden in login's onSuccess and
                // onFinalResponse.
                showLoading();
                login();
                break;
            case R.id.tv_get_sms:
                if (TextUtils.isEmpty(etPhoneLogin.getText())) {
                    ToastUtil.toast("请输入手机号");
                    return;
                }
                // A code can only be requested for a non-empty phone; the helper also receives the
                // code label and field.
                BusinessUtil.getSmsCode(etPhoneLogin.getText().toString(), tvGetSms, etSmsLogin);
                break;

            case R.id.ll_wechat_login:
                // The WeChat profile comes back through umAuthListener, which depends on
                // onActivityResult forwarding the result to UMShareAPI.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    /**
     * Only onComplete acts; start, error and cancel do nothing, so a failed or cancelled
     * authorization leaves the screen as it was.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Reads the openid, name and iconurl keys from UMeng's profile map.
            wechatLogin(data.get("openid"), data.get("name"), data.get("iconurl"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权错误的回调

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
        }
    };


    /**
     * A success reply means the openid is already registered: the session is stored and the main
     * screen opened. A business failure is taken to mean it is not, and the user is sent on to
     * bind a phone.
     */
    private void wechatLogin(String openid, String nickname, String avatar) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("openid", openid);
        RequestBuilder.execute(RequestBuilder.getNetService().findOpenidIsExist(map), getClass().getSimpleName(), new QuShuiCallback<FindOpenBean>() {
            @Override
            public void onSuccess(FindOpenBean bean) {
                super.onSuccess(bean);
                // Stored before getInfo runs, so that call can use the new token and memberId.
                SpUtil.putString("token", bean.resultContent.token);
                SpUtil.putLong("memberId", bean.resultContent.memberId);
                BusinessUtil.getInfo();
                startActivity(new Intent(LoginActivity.this, Main2Activity.class));
                LoginActivity.this.finish();
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                // This screen stays open behind the bind-phone screen, and the WeChat identity
                // goes along as extras.
                startActivity(new Intent(getActivity(), FrgActivity.class)
                        .putExtra(FrgActivity.FRAGMENT_CLASS, BindPhoneFragment.class)
                        .putExtra("openid", openid)
                        .putExtra("nickName", nickname)
                        .putExtra("headImg", avatar));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void login() {
        // The button stays unclickable until onFinalResponse, so a second tap cannot send a second
        // login request.
        button.setClickable(false);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", etPhoneLogin.getText().toString());
        map.put("massageCode", etSmsLogin.getText().toString());
        RequestBuilder.execute(RequestBuilder.getNetService().login(map), getClass().getSimpleName(), new QuShuiCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                super.onSuccess(bean);
                hideLoading();
                SpUtil.putString("token", bean.resultContent.token);
                SpUtil.putLong("memberId", bean.resultContent.memberId);
                SpUtil.putString("username", bean.resultContent.username);
                // deviceToken reads the token back from SpUtil, so it must come after putString
                // above.
                deviceToken();
                BusinessUtil.updatePosition();
                BusinessUtil.getInfo();
                // Both avatar and name must be non-null and non-empty; for example, headImg ""
                // with username "li" goes to FinishLoginActivity.
                if (bean.resultContent.headImg != null && bean.resultContent.username != null &&
                        !TextUtils.isEmpty(bean.resultContent.headImg) && !TextUtils.isEmpty(bean.resultContent.username)) {
                    startActivity(new Intent(LoginActivity.this.getActivity(), Main2Activity.class));
                } else {
                    startActivity(new Intent(LoginActivity.this.getActivity(), FinishLoginActivity.class));
                }
                LoginActivity.this.finish();
            }

            @Override
            public void onEmpty(LoginBean bean) {
                super.onEmpty(bean);
                // An empty result shows the server's message and stays on this screen.
                ToastUtil.toast(bean.getResultMsg());
            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                // Runs for every outcome, so the button is re-enabled and loading hidden even when
                // the request fails.
                super.onFinalResponse(isSuccess);
                button.setClickable(true);
                hideLoading();
            }
        });
    }

    private void deviceToken() {
        TreeMap<String, String> map = new TreeMap<>();
        // Missing values are sent as empty strings rather than omitted.
        map.put("token", SpUtil.getString("token", ""));
        map.put("deviceType", "android");
        map.put("deviceToken", SpUtil.getString("deviceToken", ""));
        // The reply is not used; registration runs in the background after login.
        RequestBuilder.execute(RequestBuilder.getNetService().deviceToken(map), TAG, new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                // Same rule as FrgActivity: a down touch outside the focused EditText hides the
                // keyboard.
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
            // Strict comparisons count a touch exactly on the field's border as outside.
            return (!(event.getRawX() > left) || !(event.getRawX() < right) || !(event.getRawY() > top) || !(event.getRawY() < bottom));
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a window token nothing is hidden.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
