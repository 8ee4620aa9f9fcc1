package com.torlevex.api.model.checkoutapi.slotresponse;

import com.google.gson.annotations.SerializedName;

public class Date implements java.io.Serializable {
    private long value;
    private String label;

    @SerializedName("default") private boolean isDefault;
    public boolean getDefault() { return isDefault; }
    public void setDefault(boolean value) { isDefault = value; }
    public long getValue() { return value; }
    public void setValue(long value) { this.value = value; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
