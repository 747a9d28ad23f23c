/*
 * Adapts SlibCallback to responses whose body extends BaseBean and turns the server's result code
 * into callbacks. SlibCallback runs the final preProcess inside a ThreadPool task, and preProcess
 * returns the body through beforeSuccess. afterProcess then receives that result and dispatches
 * onSuccess or onBusinessFailure, followed by onFinalResponse. A result code of 0 also sends the
 * app back to LoginActivity and blanks the stored user fields.
 */
package com.ixvoro.moheng.net;

import android.app.Activity;
import android.content.Intent;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.Util.SpUtil;
import com.ixvoro.moheng.Util.ToastUtil;
import com.ixvoro.moheng.View.LoginActivity;
import com.ixvoro.moheng.manager.ActivityStackManager;

import retrofit2.Call;
import retrofit2.Response;

public abstract class QuShuiCallback<T extends BaseBean> extends SlibCallback<T> {

    /**
     * Final, so subclasses change the body step by overriding beforeSuccess instead; whatever it
     * returns, null included, becomes t in afterProcess.
     */
    @Override
    public final T preProcess(Call<T> call, Response<T> response) {
        return beforeSuccess(call, response);
    }

    @Override
    public void afterProcess(T t, boolean success, Exception e) {
        super.afterProcess(t, success, e);
        if (success && t != null) {
            if (200 == t.getResultCode() || "1".equals(t.getResultCode())) {
                onSuccess(t);
            } else if (401 == t.getResultCode()) {
                // 401 is left unhandled
            } else if (t.getResultCode()== 0) {
                // session invalid: back to login and clear stored user data
                ToastUtil.toast(t.getResultMsg());
                // The top activity is taken before the stack is finished, so it can still launch
                // LoginActivity; when there is no top activity, only the toast happens and the
                // stored values stay as they are.
                Activity activity = ActivityStackManager.getInstance().getTop();
                if (activity != null) {
                    ActivityStackManager.getInstance().finishAllActivity();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    SpUtil.putString("token", "");
                    SpUtil.putString("phone", "");
                    SpUtil.putString("sex", "");
                    SpUtil.putString("username", "");
                    SpUtil.putString("headImg", "");
                    SpUtil.putString("nickName", "");
                    SpUtil.putString("name", "");
                    SpUtil.putString("inviteCode", "");
                    SpUtil.putString("identityNumber", "");
                    SpUtil.putString("energy", "");
                }
            } else if (400 == t.getResultCode()) {
                onBusinessFailure(new RuntimeException(t.getResultMsg()));
            } else {
                onBusinessFailure(new RuntimeException(t.getResultMsg()));
            }
            // Runs after every branch above, 401 and 0 included, so onFinalResponse(true) only
            // means a body arrived, not that onSuccess ran.
            onFinalResponse(true);
        } else {
            String message = "请求失败";
            if (t != null) {
                message = t.getResultMsg();
            }
            // An exception from preProcess takes precedence; otherwise the message is resultMsg
            // when a body exists, and the default 请求失败 when it does not.
            onBusinessFailure(e == null ? new RuntimeException(message) : e);
            onFinalResponse(false);
        }
    }

    public T beforeSuccess(Call<T> call, Response<T> response) {
        return response.body();
    }

    @Override
    public void onEmpty(T t) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onBusinessFailure(Exception e) {
    }

    /**
     * 网络请求结束
     */
    @Override
    public void onFinalResponse(boolean success) {
    }


}
