package com.ixvoro.moheng.View.activity.recommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.R;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.BaseActivity;
import com.ixvoro.moheng.net.QuShuiCallback;
import com.ixvoro.moheng.net.RequestBuilder;

import java.util.TreeMap;

/**
 * Review of the order in the "sneve" extra: a star level and a text.
 */
public class WxDemoActivity extends BaseActivity implements View.OnClickListener {
    private RatingBar rbWxDemo;
    private EditText etContentWxDemo;

    @Override
    public int intiLayout() {
        return R.layout.activity_wx_demo;
    }

    @Override
    public void initView() {
        rbWxDemo = findViewById(R.id.rb_wx_demo);
        etContentWxDemo = findViewById(R.id.et_content_wx_demo);
        findViewById(R.id.btn_submit_wx_demo).setOnClickListener(this);
        findViewById(R.id.ll_back_wx_demo).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back_wx_demo) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(etContentWxDemo.getText())) {
            ToastUtil.toast("请输入评价内容");
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", SpUtil.getString("token", ""));
        map.put("memberId", SpUtil.getLong("memberId", 0) + "");
        map.put("sn", getIntent().getStringExtra("sneve"));
        map.put("level", (int) rbWxDemo.getRating() + "");
        map.put("content", etContentWxDemo.getText().toString());
        RequestBuilder.execute(RequestBuilder.getNetService().evaluateEvaluate(map), TAG, new QuShuiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                ToastUtil.toast(bean.getResultMsg());
                finish();
            }

            @Override
            public void onBusinessFailure(Exception e) {
                super.onBusinessFailure(e);
                ToastUtil.toast(e.getMessage());
            }
        });
    }
}
