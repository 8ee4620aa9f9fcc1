/*
 * Configuration deserialized from JSON: an enabled flag, message and ETA texts as EnArModel
 * language pairs, and a list of order-mode names. isCurrentOrderModeEnabled matches the selected
 * address's store subtype against that list. The object can be parceled together with its nested
 * EnArModel values.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlevex.api.model.SavedAddress;

import app.core.common.shared.support.util.StringUtils2;

public class OrderEtaMessageConfig implements Parcelable {

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    @SerializedName("message")
    @Expose
    private EnArModel message;

    @SerializedName("eta")
    @Expose
    private EnArModel eta;

    @SerializedName("orderModes")
    @Expose
    private String[] orderModes;

    /**
     * Reads fields in the order writeToParcel writes them: enabled as one byte, where any nonzero
     * value is true, then the two EnArModel parcelables through EnArModel's class loader, then the
     * string array.
     */
    public OrderEtaMessageConfig(Parcel in) {
        enabled = in.readByte() != 0;
        message = in.readParcelable(EnArModel.class.getClassLoader());
        eta = in.readParcelable(EnArModel.class.getClassLoader());
        orderModes = in.createStringArray();
    }

    public static final Creator<OrderEtaMessageConfig> CREATOR = new Creator<OrderEtaMessageConfig>() {
        @Override
        public OrderEtaMessageConfig createFromParcel(Parcel in) {
            return new OrderEtaMessageConfig(in);
        }

        @Override
        public OrderEtaMessageConfig[] newArray(int size) {
            return new OrderEtaMessageConfig[size];
        }
    };

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public EnArModel getMessage() {
        return message;
    }

    public void setMessage(EnArModel message) {
        this.message = message;
    }

    public EnArModel getEta() {
        return eta;
    }

    public void setEta(EnArModel eta) {
        this.eta = eta;
    }

    public String[] getOrderModes() {
        return orderModes;
    }

    public void setOrderModes(String[] orderModes) {
        this.orderModes = orderModes;
    }

    /**
     * Returns false when orderModes is null or empty, when the address, its store or the store's
     * subtype is missing or empty, or when no entry matches. The enabled flag is not consulted
     * here.
     */
    public synchronized boolean isCurrentOrderModeEnabled(SavedAddress selectedAddress) {
        if (orderModes != null && orderModes.length > 0 && selectedAddress != null && selectedAddress.getStore() != null && !StringUtils2.isEmpty(selectedAddress.getStore().getAddressSubType())) {

            String currentOrderModes = selectedAddress.getStore().getAddressSubType();
            // The subtype "STORE" is treated as the mode "PICKUP". For example, subtype "store"
            // with orderModes {"pickup"} returns true, because both comparisons ignore case.
            if (currentOrderModes.equalsIgnoreCase("STORE")) {
                currentOrderModes = "PICKUP";
            }
            for (String mode : orderModes) {
                // Null or empty entries in orderModes are skipped rather than compared.
                if (!StringUtils2.isEmpty(mode) && mode.equalsIgnoreCase(currentOrderModes)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeParcelable(message, flags);
        dest.writeParcelable(eta, flags);
        dest.writeStringArray(orderModes);
    }
}
