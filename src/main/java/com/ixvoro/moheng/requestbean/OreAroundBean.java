/*
 * Models a response whose resultContent is a list of nearby entries, each with a head image,
 * nickname, coordinates, member and ore area ids, an ore amount and an isInto flag. Both the
 * wrapper and each entry implement Parcel writing and reading. The wrapper calls
 * super.writeToParcel before writing the list, and its Parcel constructor calls super(in) before
 * reading the list, so the two sides stay in step. Each entry writes its eight fields in one fixed
 * order and reads them back in that same order.
 */
package com.ixvoro.moheng.requestbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class OreAroundBean extends BaseBean {

    public List<ResultContentBean> resultContent;

    public static class ResultContentBean implements Parcelable {
        /**
         * headImg : xxxx
         * nickName : xxxx
         * lng : xxxx
         * memberId : 201
         * oreAreaId : 1
         * lat : xxxx
         * oreAmount : 990
         * isInto : true
         */

        public String headImg;
        public String nickName;
        public double lng;
        public long memberId;
        public long oreAreaId;
        public double lat;
        public double oreAmount;
        public boolean isInto;

        public ResultContentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.headImg);
            dest.writeString(this.nickName);
            dest.writeDouble(this.lng);
            dest.writeLong(this.memberId);
            dest.writeLong(this.oreAreaId);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.oreAmount);
            // Parcel has no boolean writer here, so isInto goes out as one byte, 1 for true and 0
            // for false; the reader treats any nonzero byte as true.
            dest.writeByte(this.isInto ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads must match writeToParcel field for field and type for type; reading lng before
         * memberId in the wrong order would turn the bytes of one value into the other.
         */
        protected ResultContentBean(Parcel in) {
            this.headImg = in.readString();
            this.nickName = in.readString();
            this.lng = in.readDouble();
            this.memberId = in.readLong();
            this.oreAreaId = in.readLong();
            this.lat = in.readDouble();
            this.oreAmount = in.readDouble();
            this.isInto = in.readByte() != 0;
        }

        /**
         * readList on the wrapper finds this CREATOR to rebuild each entry, so it must stay
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<ResultContentBean> CREATOR = new Parcelable.Creator<ResultContentBean>() {
            @Override
            public ResultContentBean createFromParcel(Parcel source) {
                return new ResultContentBean(source);
            }

            @Override
            public ResultContentBean[] newArray(int size) {
                return new ResultContentBean[size];
            }
        };
    }

    public OreAroundBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element as a generic value, which works because every entry is
        // Parcelable; a null list is written as a null marker.
        dest.writeList(this.resultContent);
    }

    protected OreAroundBean(Parcel in) {
        super(in);
        // readList adds into an existing list rather than returning one, so an empty list is
        // created first; the entry class loader lets the nested type be resolved.
        this.resultContent = new ArrayList<ResultContentBean>();
        in.readList(this.resultContent, ResultContentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OreAroundBean> CREATOR = new Parcelable.Creator<OreAroundBean>() {
        @Override
        public OreAroundBean createFromParcel(Parcel source) {
            return new OreAroundBean(source);
        }

        @Override
        public OreAroundBean[] newArray(int size) {
            return new OreAroundBean[size];
        }
    };
}
