/*
 * Native display model that carries a single flag, userQualified, filled from the JSON key
 * "userQualified" and passed between Android components as a Parcelable. The flag is read-only
 * through isUserQualified.
 */
package com.sydevan.me.nativedisplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlevex.api.model.nativeDisplay.ICTNativeModel;

public class CTShowProgressiveMenuModel implements ICTNativeModel, Parcelable {

    @Expose
    @SerializedName("userQualified")
    private boolean userQualified;

    public final boolean isUserQualified() {
        return userQualified;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this one byte, 1 for true and 0 for false, which the Parcel
        // constructor reads back.
        dest.writeByte((byte) (userQualified ? 1 : 0));
    }

    public CTShowProgressiveMenuModel(Parcel in) {
        // Any nonzero byte reads as true.
        userQualified = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CTShowProgressiveMenuModel> CREATOR = new Parcelable.Creator<CTShowProgressiveMenuModel>() {
        @Override
        public final CTShowProgressiveMenuModel createFromParcel(Parcel in) {
            return new CTShowProgressiveMenuModel(in);
        }

        @Override
        public final CTShowProgressiveMenuModel[] newArray(int size) {
            return new CTShowProgressiveMenuModel[size];
        }
    };
}
