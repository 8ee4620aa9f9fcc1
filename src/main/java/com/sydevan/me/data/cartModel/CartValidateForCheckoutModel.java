/*
 * Carries the request body sent to check a cart before checkout: cart and menu ids, location,
 * coupon, address, order type, instructions, payment method and payment data. Gson maps each field
 * to its JSON key through @SerializedName. Parcelable lets the same object pass between Android
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, or every value after the first mismatch is read into the wrong field.
 */
package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlevex.api.model.googlepayment.PaymentDataModel;

public class CartValidateForCheckoutModel implements Parcelable {


    /**
     * Android rebuilds instances from a parcel through this. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<CartValidateForCheckoutModel> CREATOR = new Creator<CartValidateForCheckoutModel>() {
        @Override
        public CartValidateForCheckoutModel createFromParcel(Parcel in) {
            return new CartValidateForCheckoutModel(in);
        }

        @Override
        public CartValidateForCheckoutModel[] newArray(int size) {
            return new CartValidateForCheckoutModel[size];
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
    @Expose
    @SerializedName("lat")
    float lat;
    @Expose
    @SerializedName("lng")
    float lng;
    @Expose
    @SerializedName("couponCode")
    String couponCode;

    @Expose
    @SerializedName("childCouponId")
    String childCouponId;

    @Expose
    @SerializedName("addressId")
    String addressId;
    @Expose
    @SerializedName("orderType")
    String orderType;
    @Expose
    @SerializedName("contactlessDlvry")
    private int contactLessDelivery = 1;

    @Expose
    @SerializedName("dlvryInstr")
    private String deliveryInstructions;
    @Expose
    @SerializedName("paymentMethodId")
    int paymentMethodId;
    @Expose
    @SerializedName("paymentMethodSource")
    private String paymentMethodSource;
    @Expose
    @SerializedName("makeDefaultPaymentMethod")
    private boolean makeDefaultPaymentMethod;
    @Expose
    @SerializedName("foodInstr")
    private String foodInstruction;
    @Expose
    @SerializedName("paymentData")
    private PaymentDataModel paymentData;

    @Expose
    @SerializedName("storeInstr")
    private String storeInstr;
    @SerializedName("trueCuntry")
    private String trueCountry;
    @SerializedName("advanceTime")
    private String advanceTime;
    @SerializedName("curMenuTemplateId")
    private int curMenuTemplateId;
    @SerializedName("hash")
    private String cartHash;
    @SerializedName("createNewOrder")
    private int isForceOrder;
    @SerializedName("dineInTableNo")
    private int dineInTableNo;
    @SerializedName("enableLightningPay")
    private String enableLightningPay;
    @SerializedName("paymentMethodSubscriptionSource")
    private String paymentMethodSubscriptionSource;


    /**
     * Leaves every field at its default: contactLessDelivery 1, numbers 0, booleans false and
     * objects null.
     */
    public CartValidateForCheckoutModel() {

    }

    /**
     * Reads follow writeToParcel's order, not the declaration order. For example, paymentMethodId
     * is read third, straight after curMenuId, and dineInTableNo comes last.
     */
    public CartValidateForCheckoutModel(Parcel in) {
        cartId = in.readString();
        curMenuId = in.readInt();
        paymentMethodId = in.readInt();
        menuUpdatedAt = in.readLong();
        lat = in.readFloat();
        lng = in.readFloat();
        couponCode = in.readString();
        childCouponId = in.readString();
        addressId = in.readString();
        orderType = in.readString();
        contactLessDelivery = in.readInt();
        deliveryInstructions = in.readString();
        paymentMethodSource = in.readString();
        // Any non-zero byte becomes true. writeToParcel only ever writes 1 or 0.
        makeDefaultPaymentMethod = in.readByte() != 0;
        foodInstruction = in.readString();
        // The class loader lets Parcel find PaymentDataModel's CREATOR. A null written by
        // writeParcelable comes back as null.
        paymentData = in.readParcelable(PaymentDataModel.class.getClassLoader());
        storeInstr = in.readString();
        advanceTime = in.readString();
        curMenuTemplateId = in.readInt();
        cartHash = in.readString();
        isForceOrder = in.readInt();
        enableLightningPay = in.readString();
        paymentMethodSubscriptionSource = in.readString();
        dineInTableNo = in.readInt();
    }


    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cartId);
        dest.writeInt(curMenuId);
        dest.writeInt(paymentMethodId);
        dest.writeLong(menuUpdatedAt);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
        dest.writeString(couponCode);
        dest.writeString(childCouponId);
        dest.writeString(addressId);
        dest.writeString(orderType);
        dest.writeInt(contactLessDelivery);
        dest.writeString(deliveryInstructions);
        dest.writeString(paymentMethodSource);
        dest.writeByte((byte) (makeDefaultPaymentMethod ? 1 : 0));
        dest.writeString(foodInstruction);
        // writeParcelable records the class name before the contents, which readParcelable needs
        // in order to rebuild the right type. A null paymentData is written as null.
        dest.writeParcelable(paymentData, flags);
        dest.writeString(storeInstr);
        dest.writeString(advanceTime);
        dest.writeInt(curMenuTemplateId);
        dest.writeString(cartHash);
        dest.writeInt(isForceOrder);
        dest.writeString(enableLightningPay);
        dest.writeString(paymentMethodSubscriptionSource);
        // Last write. A new field must be appended here and at the end of the Parcel constructor
        // together.
        dest.writeInt(dineInTableNo);
    }
}
