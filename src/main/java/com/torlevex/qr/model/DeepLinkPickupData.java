/*
 * A Parcelable value object carries the fields of a scanned pickup deep link. It can be filled by
 * Gson through the annotated fields, by the nine-argument constructor, or by restoring it from a
 * Parcel. writeToParcel and CREATOR must read and write the same ten values in the same order,
 * since a Parcel has no field names.
 */
package com.torlevex.qr.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeepLinkPickupData implements Parcelable {
    @Expose @SerializedName("type")       String type;
    @Expose @SerializedName("countryId")  String countryId;
    @Expose @SerializedName("storeId")    String storeId;
    @Expose @SerializedName("autoApplyCoupon")    String autoApplyCoupon;
    @Expose @SerializedName("extraDetails")    String extraDetails;
    public boolean enabled;
    @Expose @SerializedName("couponHeading")    String couponHeading;
    @Expose @SerializedName("productId")       String productId;
    public String couponCode;
    /**
     * The nine-argument constructor does not set uxType, so objects built that way keep it null.
     */
    @Expose @SerializedName("UXType")          String uxType;
    
    public DeepLinkPickupData(String type, String countryId, String storeId, String autoApplyCoupon, 
                              String extraDetails, boolean enabled, String couponCode, String productId, String couponHeading) {
        this.type = type;
        this.countryId = countryId;
        this.storeId = storeId;
        this.autoApplyCoupon = autoApplyCoupon;
        this.extraDetails = extraDetails;
        this.enabled = enabled;
        this.couponCode = couponCode;
        this.productId = productId;
        this.couponHeading = couponHeading;
    }

    /**
     * Used by CREATOR, which fills the fields directly after construction.
     */
    public DeepLinkPickupData() {}

    public final String getAutoApplyCoupon() { return autoApplyCoupon; }
    public final String getCountryId() { return countryId; }
    public final String getCouponHeading() { return couponHeading; }
    public final String getExtraDetails() { return extraDetails; }
    public final String getProductId() { return productId; }
    public final String getStoreId() { return storeId; }
    public final String getType() { return type; }
    /**
     * Sets the field to an empty string, not null, so it is still written to a Parcel as a
     * non-null string.
     */
    public final void clearExtraDetails() { extraDetails = ""; }

    /**
     * Returns 0 because the object holds only strings and a flag, with no file descriptors.
     */
    @Override public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The order of these writes is the wire format. Reordering or adding a field here needs
        // the same change in createFromParcel.
        out.writeString(type);
        out.writeString(countryId);
        out.writeString(storeId);
        out.writeString(autoApplyCoupon);
        out.writeString(extraDetails);
        // The boolean is stored as one byte, 1 or 0.
        out.writeByte((byte) (enabled ? 1 : 0));
        out.writeString(couponCode);
        out.writeString(productId);
        out.writeString(couponHeading);
        out.writeString(uxType);
    }

    /**
     * The Creator is raw, which is why its methods return Object and Object[].
     */
    public static final Creator<DeepLinkPickupData> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            DeepLinkPickupData d = new DeepLinkPickupData();
            d.enabled = true;
            d.type = in.readString();
            d.countryId = in.readString();
            d.storeId = in.readString();
            d.autoApplyCoupon = in.readString();
            d.extraDetails = in.readString();
            // Any nonzero byte reads back as true.
            d.enabled = in.readByte() != 0;
            d.couponCode = in.readString();
            d.productId = in.readString();
            d.couponHeading = in.readString();
            d.uxType = in.readString();
            return d;
        }

        @Override
        public final Object[] newArray(int size) {
            return new DeepLinkPickupData[size];
        }
    };
}
