/*
 * Carries one Alipay payment in a Parcel: six order strings, the numeric resultStatus and the
 * parsed result. writeToParcel and the parcel constructor use the same order. result goes through
 * as a Serializable, which AlipayResult and its nested TradeResponse both implement, so the nested
 * object is written as a whole.
 */
package com.qualevel.functional.alipay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Alipay payment attempt: the order fields it was made with and what Alipay answered
 * (resultStatus 9000 is paid).
 */
public class AlipayData implements Parcelable {
    public String memo;
    public String timestamp;
    public String body;
    public String subject;
    public String out_trade_no;
    public String total_amount;
    /**
     * Kept as an int, so a missing status reads as 0.
     */
    public int resultStatus;
    public AlipayResult result;

    public AlipayData() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected AlipayData(Parcel in) {
        memo = in.readString();
        timestamp = in.readString();
        body = in.readString();
        subject = in.readString();
        out_trade_no = in.readString();
        total_amount = in.readString();
        resultStatus = in.readInt();
        // readSerializable returns a plain Serializable that is cast back; a null written by
        // writeToParcel reads back as null.
        result = (AlipayResult) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memo);
        dest.writeString(timestamp);
        dest.writeString(body);
        dest.writeString(subject);
        dest.writeString(out_trade_no);
        dest.writeString(total_amount);
        dest.writeInt(resultStatus);
        // writeSerializable also writes a null result, so the read side stays in step.
        dest.writeSerializable(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild AlipayData from a Parcel.
     */
    public static final Creator<AlipayData> CREATOR = new Creator<AlipayData>() {
        @Override
        public AlipayData createFromParcel(Parcel in) {
            return new AlipayData(in);
        }

        @Override
        public AlipayData[] newArray(int size) {
            return new AlipayData[size];
        }
    };
}
