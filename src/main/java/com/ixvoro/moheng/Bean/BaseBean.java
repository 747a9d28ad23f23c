/*
 * Makes the resultCode and resultMsg pair Parcelable, so a reply can travel in an Intent or
 * Bundle. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.ixvoro.moheng.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common reply of every endpoint: the result code and message. Subclasses add their own
 * resultContent.
 */
public class BaseBean implements Parcelable {

    public int resultCode;
    public String resultMsg;

    public BaseBean() {
    }

    /**
     * Reads the int and then the string, exactly as writeToParcel writes them. A subclass that
     * adds fields must read and write them after these, in step.
     */
    protected BaseBean(Parcel in) {
        this.resultCode = in.readInt();
        this.resultMsg = in.readString();
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.resultMsg);
    }

    /**
     * Always builds a plain BaseBean, so a subclass comes back as BaseBean unless it declares its
     * own CREATOR.
     */
    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel source) {
            return new BaseBean(source);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };
}
