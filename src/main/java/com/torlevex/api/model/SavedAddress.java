package com.torlevex.api.model;

/** The address or store the user picked, and how the order reaches them (1 pickup,2 delivery,3 by location). */
public class SavedAddress implements java.io.Serializable {
    private String id;
    private String addressId;
    private int deliveryType;
    private long time;
    private com.torlevex.api.model.address.Store store;
    private com.torlevex.api.model.geocoder.Location confirmedLocation;
    private com.torlevex.api.db.entity.address.Address address;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAddressId() { return addressId; }
    public void setAddressId(String addressId) { this.addressId = addressId; }
    public int getDeliveryType() { return deliveryType; }
    public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public com.torlevex.api.model.address.Store getStore() { return store; }
    public void setStore(com.torlevex.api.model.address.Store store) { this.store = store; }
    public com.torlevex.api.model.geocoder.Location getConfirmedLocation() { return confirmedLocation; }
    public void setConfirmedLocation(com.torlevex.api.model.geocoder.Location confirmedLocation) { this.confirmedLocation = confirmedLocation; }
    public com.torlevex.api.db.entity.address.Address getAddress() { return address; }
    public void setAddress(com.torlevex.api.db.entity.address.Address address) { this.address = address; }
}
