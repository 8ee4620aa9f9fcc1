package com.torlevex.api.model.checkoutapi.slotresponse;

import com.google.gson.annotations.SerializedName;

public class Slot implements java.io.Serializable {
    private String value;

    @SerializedName("default") private boolean isDefault;
    public boolean getDefault() { return isDefault; }
    public void setDefault(boolean value) { isDefault = value; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
