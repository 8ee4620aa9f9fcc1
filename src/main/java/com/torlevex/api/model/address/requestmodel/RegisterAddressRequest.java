package com.torlevex.api.model.address.requestmodel;

public class RegisterAddressRequest {
    private String label;
    private String addressType;
    private String addressSubType;
    private String area;
    private String street;
    private String building;
    private String flat;
    private String landmark;
    private double latitude;
    private double longitude;
    private String description;
    private String villa;
    private String compound;

    public RegisterAddressRequest() {
    }

    public RegisterAddressRequest(double latitude, double longitude, String description, String building, String flat, String street, String addressType, String addressSubType, String label, String landmark, String villa, String compound) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.building = building;
        this.flat = flat;
        this.street = street;
        this.addressType = addressType;
        this.addressSubType = addressSubType;
        this.label = label;
        this.landmark = landmark;
        this.villa = villa;
        this.compound = compound;
    }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getAddressType() { return addressType; }
    public void setAddressType(String addressType) { this.addressType = addressType; }
    public String getAddressSubType() { return addressSubType; }
    public void setAddressSubType(String addressSubType) { this.addressSubType = addressSubType; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getBuilding() { return building; }
    public void setBuilding(String building) { this.building = building; }
    public String getFlat() { return flat; }
    public void setFlat(String flat) { this.flat = flat; }
    public String getLandmark() { return landmark; }
    public void setLandmark(String landmark) { this.landmark = landmark; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getDescription() { return description; }
    public String getVilla() { return villa; }
    public String getCompound() { return compound; }
}
