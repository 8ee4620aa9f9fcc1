/*
 * Holds an English/Arabic text pair read from the JSON keys "En" and "Ar" and returns one of the
 * two according to the current app language. It also passes between Android components as a
 * Parcelable, writing and reading the two strings in the same order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.util.LanguageChecker;

public class EnArModel implements Parcelable {
    @SerializedName("En")
    @Expose
    private String en;
    @SerializedName("Ar")
    @Expose
    private String ar;

    /**
     * Reads en and then ar to match the write order in writeToParcel; swapping either side would
     * exchange the two languages.
     */
    public EnArModel(Parcel in) {
        en = in.readString();
        ar = in.readString();
    }

    public static final Creator<EnArModel> CREATOR = new Creator<EnArModel>() {
        @Override
        public EnArModel createFromParcel(Parcel in) {
            return new EnArModel(in);
        }

        @Override
        public EnArModel[] newArray(int size) {
            return new EnArModel[size];
        }
    };

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }


    /**
     * Returns ar when LanguageChecker reports Arabic and en otherwise, with no fallback, so a
     * missing translation yields null.
     */
    public String getLocalizationData() {
        if (LanguageChecker.isArabic()) {
            return ar;
        } else {
            return en;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(ar);
    }
}
