/*
 * Holds a Retrofit Call together with a String tag in two mutable fields, each exposed through a
 * getter and a setter.
 */
package com.ixvoro.moheng.net;

import retrofit2.Call;

public class CallWrapper {
    private Call mCall;
    private String mTag;

    public CallWrapper(Call mCall, String mTag) {
        this.mCall = mCall;
        this.mTag = mTag;
    }

    public Call getCall() {
        return mCall;
    }

    public void setCall(Call mCall) {
        this.mCall = mCall;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }
}
