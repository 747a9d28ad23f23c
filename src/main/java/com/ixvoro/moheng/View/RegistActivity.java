/*
 * Registration form. The SMS link asks BusinessUtil for a code for the entered phone, the register
 * button sends the phone, SMS code and invite code to the register service, and the login link
 * switches to LoginActivity. On success the returned token, memberId and username are stored,
 * BusinessUtil.getInfo is called, and Main2Activity replaces this screen. The loading dialog is
 * shown before the request and hidden in onFinalResponse.
 */
package com.ixvoro.moheng.View;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvoro.moheng.Main2Activity;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.BusinessUtil;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;
import com.ixvoro.moheng.requestbean.RegisterBean;

import java.util.TreeMap;

/**
 * Registration with phone, SMS code and an optional invite code; on success the member is stored
 * like a login and the main screen opens.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone, etSms, etInvate;
    private TextView tvGetSms;

    @Override
    public int intiLayout() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        etPhone = findViewById(R.id.et_phone_regist);
        etSms = findViewById(R.id.et_sms_regist);
        etInvate = findViewById(R.id.et_invate_regist);
        tvGetSms = findViewById(R.id.tv_get_sms_regist);
        tvGetSms.setOnClickListener(this);
        findViewById(R.id.btn_regist).setOnClickListener(this);
        findViewById(R.id.tv_login_regist).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_sms_regist:
                // A code request needs only the phone number; registration checks both the phone
                // and the code.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.toast("请输入手机号");
                    return;
                }
                BusinessUtil.getSmsCode(etPhone.getText().toString(), tvGetSms, etSms);
                break;
            case R.id.btn_regist:
                if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etSms.getText())) {
                    ToastUtil.toast("请输入手机号和验证码");
                    return;
                }
                register();
                break;
            case R.id.tv_login_regist:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing here means Back from the login screen does not return to this form.
                finish();
                break;
        }
    }

    private void register() {
        showLoading();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("massageCode", etSms.getText().toString());
        // An empty invite field is sent as an empty string, not left out.
        map.put("inviteCode", etInvate.getText().toString());
        RequestBuilder.execute(RequestBuilder.getNetService().register(map), TAG, new QuShuiCallback<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean bean) {
                super.onSuccess(bean);
                // The same three values a login stores are saved before Main2Activity opens.
                SpUtil.putString("token", bean.resultContent.token);
                SpUtil.putLong("memberId", bean.resultContent.memberId);
                SpUtil.putString("username", bean.resultContent.username);
                BusinessUtil.getInfo();
                startActivity(new Intent(getActivity(), Main2Activity.class));
                finish();
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                ToastUtil.toast(e.getMessage());
            }

            @Override
            public void onFinalResponse(boolean isSuccess) {
                super.onFinalResponse(isSuccess);
                hideLoading();
            }
        });
    }
}
