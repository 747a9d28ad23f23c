/*
 * Phone-binding form for a WeChat sign-in. Tapping the SMS link asks BusinessUtil for a code.
 * Tapping the bind button sends the phone number, the code and the WeChat fields from the host
 * activity's intent to wxLogin. On success it stores the returned token and memberId, calls
 * BusinessUtil.getInfo, opens Main2Activity and finishes the host activity; a business failure
 * shows the server message.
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
import com.ixvoro.moheng.requestbean.WxLoginBean;

import java.util.TreeMap;

/**
 * Binds a phone to a WeChat identity (extras openid, nickName, headImg) and logs in with it.
 */
public class BindPhoneFragment extends NikoBaseFragment implements View.OnClickListener {
    private EditText etPhone, etSms;
    private TextView tvGetSms;

    @Override
    public int initLayout() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initView() {
        setTitle("绑定手机号");
        // getView() is not null here because BaseFragment calls initView from onViewCreated.
        etPhone = getView().findViewById(R.id.et_phone_bind);
        etSms = getView().findViewById(R.id.et_sms_bind);
        tvGetSms = getView().findViewById(R.id.tv_get_sms_bind);
        tvGetSms.setOnClickListener(this);
        getView().findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Both buttons need a phone number, so it is checked before telling them apart. The SMS
        // field is not checked and may be sent empty.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        // Any other click goes to bind, since only these two views have this listener.
        if (v.getId() == R.id.tv_get_sms_bind) {
            BusinessUtil.getSmsCode(etPhone.getText().toString(), tvGetSms, etSms);
        } else {
            bind();
        }
    }

    private void bind() {
        TreeMap<String, String> map = new TreeMap<>();
        // Absent WeChat fields go as empty strings; the form map takes no nulls.
        for (String key : new String[]{"openid", "nickName", "headImg"}) {
            // Read from the intent of the activity hosting this fragment.
            String value = getActivity().getIntent().getStringExtra(key);
            map.put(key, value == null ? "" : value);
        }
        map.put("mobile", etPhone.getText().toString());
        map.put("massageCode", etSms.getText().toString());
        RequestBuilder.execute(RequestBuilder.getNetService().wxLogin(map), getClass().getSimpleName(), new QuShuiCallback<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean bean) {
                super.onSuccess(bean);
                // Saved with apply just before getInfo runs and Main2Activity starts.
                SpUtil.putString("token", bean.resultContent.token);
                SpUtil.putLong("memberId", bean.resultContent.memberId);
                BusinessUtil.getInfo();
                startActivity(new Intent(getActivity(), Main2Activity.class));
                // Finishing the host takes the binding screen off the back stack, so Back from the
                // main screen does not return here.
                getActivity().finish();
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                ToastUtil.toast(e.getMessage());
            }
        });
    }
}
