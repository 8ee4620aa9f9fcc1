/*
 * Carries the request body sent to validate a cart: ids, menu timestamp and version, coordinates,
 * coupon, order type, the list of items, the selected free item, and address details. Gson maps
 * fields to JSON keys through @SerializedName. Parcelable moves the object between Android
 * components, so writeToParcel and the Parcel constructor must use one field order.
 */
package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.cartModel.FreeItems;

import java.util.List;

public class CartValidateModel implements Parcelable {


    public static final Creator<CartValidateModel> CREATOR = new Creator<CartValidateModel>() {
        @Override
        public CartValidateModel createFromParcel(Parcel in) {
            return new CartValidateModel(in);
        }

        @Override
        public CartValidateModel[] newArray(int size) {
            return new CartValidateModel[size];
        }
    };

    @Expose
    @SerializedName("cartId")
    String cartId;
    @Expose
    @SerializedName("curMenuId")
    int curMenuId;
    @Expose
    @SerializedName("menuUpdatedAt")
    long menuUpdatedAt;
    /**
     * Boxed Double rather than double, so a missing coordinate can stay null in both JSON and the
     * parcel.
     */
    @Expose
    @SerializedName("lat")
    Double lat;
    @Expose
    @SerializedName("lng")
    Double lng;
    @Expose
    @SerializedName("childCouponId")
    String childCouponId;
    @Expose
    @SerializedName("couponCode")
    String couponCode;
    @Expose
    @SerializedName("orderType")
    String orderType;
    @Expose
    @SerializedName("items")
    List<ProductDbDto> items;
    @Expose
    @SerializedName("selFreeItem")
    FreeItems selFreeItem;
    @Expose
    @SerializedName("reorder")
    boolean reorder;
    /**
     * The Parcel constructor overwrites this initial true with the stored byte.
     */
    @SerializedName("applySurprisePromo")
    private boolean applySurprisePromo = true;
    @SerializedName("addressId")
    private String addressId;
    @SerializedName("advanceTime")
    private String advanceTime;
    @SerializedName("curMenuTemplateId")
    private int curMenuTemplateId;
    @SerializedName("menuVersion")
    private String menuVersion;
    @SerializedName("addressType")
    private String addressType;
    @SerializedName("addressSubType")
    private String addressSubType;

    /**
     * Reads follow writeToParcel's order. For example, childCouponId is declared early but is read
     * last, after addressSubType.
     */
    public CartValidateModel(Parcel in) {
        cartId = in.readString();
        curMenuId = in.readInt();
        menuUpdatedAt = in.readLong();
        // readValue returns the null that writeValue stored for a missing coordinate, so lat and
        // lng keep their null state across the parcel.
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lng = (Double) in.readValue(Double.class.getClassLoader());
        couponCode = in.readString();
        orderType = in.readString();
        // Items are rebuilt through ProductDbDto.CREATOR. A list written as null by writeTypedList
        // comes back as null, and an empty list comes back empty.
        items = in.createTypedArrayList(ProductDbDto.CREATOR);
        selFreeItem = in.readParcelable(FreeItems.class.getClassLoader());
        reorder = in.readByte() != 0;
        applySurprisePromo = in.readByte() != 0;
        addressId = in.readString();
        advanceTime = in.readString();
        curMenuTemplateId = in.readInt();
        menuVersion = in.readString();
        addressType = in.readString();
        addressSubType = in.readString();
        childCouponId = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cartId);
        dest.writeInt(curMenuId);
        dest.writeLong(menuUpdatedAt);
        // writeValue stores a type tag ahead of the value, which lets it accept null, unlike
        // writeDouble.
        dest.writeValue(lat);
        dest.writeValue(lng);
        dest.writeString(couponCode);
        dest.writeString(orderType);
        dest.writeTypedList(items);
        dest.writeParcelable(selFreeItem, flags);
        dest.writeByte((byte) (reorder ? 1 : 0));
        dest.writeByte((byte) (applySurprisePromo ? 1 : 0));
        dest.writeString(addressId);
        dest.writeString(advanceTime);
        dest.writeInt(curMenuTemplateId);
        dest.writeString(menuVersion);
        dest.writeString(addressType);
        dest.writeString(addressSubType);
        // Written last to match the read at the end of the Parcel constructor. Moving it requires
        // changing both places.
        dest.writeString(childCouponId);
    }
}
