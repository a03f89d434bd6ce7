/*
 * A named amount of private data found by a scan. It is Parcelable, so lists of records can be
 * passed in intents or bundles.
 */
package com.obtelix.pro.alfatih;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One kind of private data the scan found, with how much of it there is.
 */
public class SuspiciousRecord implements Parcelable {
    public String name;
    public long amount;

    public SuspiciousRecord(String name, long amount) {
        this.name = name;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order name then amount. createFromParcel must read them
        // back in that same order.
        dest.writeString(name);
        dest.writeLong(amount);
    }

    public static final Parcelable.Creator<SuspiciousRecord> CREATOR = new Parcelable.Creator<SuspiciousRecord>() {
        @Override
        public SuspiciousRecord createFromParcel(Parcel source) {
            return new SuspiciousRecord(source.readString(), source.readLong());
        }

        @Override
        public SuspiciousRecord[] newArray(int size) {
            return new SuspiciousRecord[size];
        }
    };
}
