/*
 * Collects a frequent guest's name, phone and ID number, checks that each is filled in, and saves
 * them for the logged-in member. The save button's listener calls addPeople, which sends the
 * trimmed fields with the stored member id and token. On success it shows a toast and closes the
 * host activity; otherwise the form stays open.
 */
package com.ixvoro.moheng.View.fragment.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.NikoBaseFragment;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;

import java.util.TreeMap;

public class AddStayPeopleFragment extends NikoBaseFragment {
    private Button btnSaveAdd;
    private EditText etName, etPhone,etId;

    @Override
    protected void initView() {
        setTitle("常用人信息");
        btnSaveAdd = getActivity().findViewById(R.id.btn_save_add_staypeople);
        etName = getActivity().findViewById(R.id.et_name_add_staypeople);
        etPhone = getActivity().findViewById(R.id.et_phone_add_staypeople);
        etId = getActivity().findViewById(R.id.et_id_add_staypeople);
        btnSaveAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加常用人
                addPeople();
            }
        });
    }

    /**
     * Checks run in the order name, phone, ID, and only the first empty field gets a toast before
     * nothing is sent. For example, with the name filled and both phone and ID empty, only the
     * phone prompt appears.
     */
    private void addPeople() {
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtil.toast("请输入姓名");
            return;
        } else if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.toast("请输入手机号");
            return;
        } else if (TextUtils.isEmpty(etId.getText())) {
            ToastUtil.toast("请输入身份证");
            return;
        }

        TreeMap<String, String> map = new TreeMap<>();
        // When no member id is stored, the value sent is "0".
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        map.put("name", etName.getText().toString().trim());
        map.put("identityNumber", etId.getText().toString().trim());
        map.put("phone", etPhone.getText().toString().trim());
        map.put("token", SpUtil.getString("token",""));
        RequestBuilder.execute(RequestBuilder.getNetService().peopleSave(map), getClass().getSimpleName(), new QuShuiCallback<BaseBean>() {

            @Override
            public void onEmpty(BaseBean bean) {
                super.onEmpty(bean);

            }

            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                ToastUtil.toast("添加成功！");
                // finish() ends the whole host activity, not just this fragment.
                getActivity().finish();
            }

            @Override
            public void onFinalResponse(boolean success) {
                super.onFinalResponse(success);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public int initLayout() {

        return R.layout.fragment_add_staypeople;
    }

}
