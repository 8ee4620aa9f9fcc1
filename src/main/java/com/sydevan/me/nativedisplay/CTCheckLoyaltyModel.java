/*
 * Native display model deserialized from JSON with a display type, two qualification flags and a
 * unit ID, and parceled with those four fields in a fixed order. Accessors expose the unit ID and
 * userQualified. That flag can only be cleared, and the display type setter always stores
 * "checkLoyalty". loyaltyUser is set only through JSON or the parcel.
 */
package com.sydevan.me.nativedisplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlevex.api.model.nativeDisplay.ICTNativeModel;

public class CTCheckLoyaltyModel implements ICTNativeModel, Parcelable {


    @Expose
    @SerializedName("ctNativeDisplayType")
    private String ctNativeDisplayType;

    @Expose
    @SerializedName("userQualified")
    private boolean userQualified;

    @Expose
    @SerializedName("loyaltyUser")
    private boolean loyaltyUser;

    public final String getUnitID() {
        return unitID;
    }

    public final void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    @Expose
    @SerializedName("unitID")
    private String unitID;

    public final boolean isUserQualified() {
        return userQualified;
    }

    /**
     * Only ever sets userQualified to false, so a true value can arrive only from JSON or a
     * parcel.
     */
    public final void clearUserQualified() {
        this.userQualified = false;
    }

    // The argument is ignored; the type is always the check-loyalty one.
    public final void setCtNativeDisplayType(String ctNativeDisplayType) {
        this.ctNativeDisplayType = "checkLoyalty";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is ctNativeDisplayType, userQualified, loyaltyUser, unitID, and it must
        // match the Parcel constructor; each boolean is written as one byte, 1 or 0.
        dest.writeString(ctNativeDisplayType);
        dest.writeByte((byte) (userQualified ? 1 : 0));
        dest.writeByte((byte) (loyaltyUser ? 1 : 0));
        dest.writeString(unitID);
    }

    /**
     * Reads fields back in writeToParcel's order, and any nonzero byte counts as true.
     */
    public CTCheckLoyaltyModel(Parcel in) {
        ctNativeDisplayType = in.readString();
        userQualified = in.readByte() != 0;
        loyaltyUser = in.readByte() != 0;
        unitID = in.readString();
    }

    public static final Parcelable.Creator<CTCheckLoyaltyModel> CREATOR = new Parcelable.Creator<CTCheckLoyaltyModel>() {
        @Override
        public final CTCheckLoyaltyModel createFromParcel(Parcel in) {
            return new CTCheckLoyaltyModel(in);
        }

        @Override
        public final CTCheckLoyaltyModel[] newArray(int size) {
            return new CTCheckLoyaltyModel[size];
        }
    };
}
