/*
 * Base Retrofit callback. An HTTP 200 response goes to a ThreadPool task that runs preProcess and
 * then passes its result to afterProcess. Any other status and every transport error go through
 * onFailure, which shortens the error text and passes it to onBusinessFailure and
 * onFinalResponse(false).
 */
package com.ixvoro.moheng.net;

import android.text.TextUtils;

import com.ixvoro.moheng.Util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SlibCallback<T> implements Callback<T> {
    @Override
    public final void onResponse(final Call<T> call, final Response<T> response) {
        // Only exactly 200 counts as a response to process, so 201 or 204 also fall through to
        // onFailure.
        if (response.code() == 200) {
            ThreadPool.newTask(new ThreadPool.AsyncWork<T>() {
                @Override
                public T doHardWork() {
                    return preProcess(call, response);
                }

                @Override
                public void onCallback(T t, boolean success, Exception e) {
                    afterProcess(t, success, e);
                }
            });
        } else {
            // The message is the bare status, such as "500", and onFailure passes it on unchanged
            // to onBusinessFailure.
            onFailure(call, new RuntimeException("" + response.code()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        LogUtils.e("请求失败:"+t.toString());
        String msg = t.getMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        // Once this check matches, msg becomes 无网络, so the next check can no longer apply.
        msg = msg.contains("Unable to resolve host") ? "无网络" : msg;
        msg = msg.contains("failed to connect") ? "请重新尝试" : msg;
        // onBusinessFailure and onFinalResponse are skipped when the message contains "IOException".
        if (!msg.contains("IOException")) {
            onBusinessFailure(new RuntimeException(msg));
            onFinalResponse(false);
        }
    }

    public abstract T preProcess(Call<T> call, Response<T> response);

    public void afterProcess(T t, boolean success, Exception e) {
    }

    public abstract void onEmpty(T t);

    public abstract void onSuccess(T t);

    public abstract void onBusinessFailure(Exception e);
    /**
     * 网络请求结束
     */
    public abstract void onFinalResponse(boolean success);

}
