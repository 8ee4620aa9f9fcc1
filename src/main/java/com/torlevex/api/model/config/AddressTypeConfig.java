package com.torlevex.api.model.config;

public class AddressTypeConfig implements java.io.Serializable {
    private String type;
    private java.util.List<AddressSubType> subType;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public java.util.List<AddressSubType> getSubType() { return subType; }
    public void setSubType(java.util.List<AddressSubType> subType) { this.subType = subType; }
}
