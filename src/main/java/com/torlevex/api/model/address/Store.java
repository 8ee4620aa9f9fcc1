package com.torlevex.api.model.address;

/** A restaurant branch as the store and location services return it. */
public class Store implements java.io.Serializable, android.os.Parcelable {
    private int id;
    private int storeId;
    private int countryId;
    private int cityId;
    private int areaId;
    private int active;
    private int flashStoreEnabled;
    private int storeStatusType;
    private int eligibleForPromissTime;
    private int promiseTime;
    private int storePrepTimeBuff;
    private String phone;
    private String phone1;
    private String phone2;
    private String storeStatusMessage;
    private String name;
    private String nameEn;
    private String nameAr;
    private String address;
    private String addressEn;
    private String addressAr;
    private String cityName;
    private String cityNameAr;
    private String startTime;
    private String endTime;
    private String addressType;
    private String addressSubType;
    private String distance;
    private String deliveryInstructions;
    private String storeAddress;
    private com.sydevan.me.data.model.DineInTableNo dineInTableNoObj;
    private double displacement;
    private boolean online;
    private boolean selected;
    private boolean isApproxDistanceShowing;
    private boolean isCurrentOrderModeActive;
    private Location location;
    private Services services;

    public String getLocalizedName() { return com.torlevex.preference.CountryPrefManager.getInstance().isArabic() && nameAr != null ? nameAr : (nameEn != null ? nameEn : name); }
    public String getLocalizedAddress() { return com.torlevex.preference.CountryPrefManager.getInstance().isArabic() && addressAr != null ? addressAr : (addressEn != null ? addressEn : address); }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public int getAreaId() { return areaId; }
    public void setAreaId(int areaId) { this.areaId = areaId; }
    public int getActive() { return active; }
    public void setActive(int active) { this.active = active; }
    public int getFlashStoreEnabled() { return flashStoreEnabled; }
    public void setFlashStoreEnabled(int flashStoreEnabled) { this.flashStoreEnabled = flashStoreEnabled; }
    public int getStoreStatusType() { return storeStatusType; }
    public void setStoreStatusType(int storeStatusType) { this.storeStatusType = storeStatusType; }
    public int getEligibleForPromissTime() { return eligibleForPromissTime; }
    public void setEligibleForPromissTime(int eligibleForPromissTime) { this.eligibleForPromissTime = eligibleForPromissTime; }
    public int getPromiseTime() { return promiseTime; }
    public void setPromiseTime(int promiseTime) { this.promiseTime = promiseTime; }
    public int getStorePrepTimeBuff() { return storePrepTimeBuff; }
    public void setStorePrepTimeBuff(int storePrepTimeBuff) { this.storePrepTimeBuff = storePrepTimeBuff; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPhone1() { return phone1; }
    public String getPhone2() { return phone2; }
    public void setPhone1(String phone1) { this.phone1 = phone1; }
    public String getStoreStatusMessage() { return storeStatusMessage; }
    public void setStoreStatusMessage(String storeStatusMessage) { this.storeStatusMessage = storeStatusMessage; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNameEn() { return nameEn; }
    public void setNameEn(String nameEn) { this.nameEn = nameEn; }
    public String getNameAr() { return nameAr; }
    public void setNameAr(String nameAr) { this.nameAr = nameAr; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAddressEn() { return addressEn; }
    public void setAddressEn(String addressEn) { this.addressEn = addressEn; }
    public String getAddressAr() { return addressAr; }
    public void setAddressAr(String addressAr) { this.addressAr = addressAr; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityNameAr() { return cityNameAr; }
    public void setCityNameAr(String cityNameAr) { this.cityNameAr = cityNameAr; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getAddressType() { return addressType; }
    public void setAddressType(String addressType) { this.addressType = addressType; }
    public String getAddressSubType() { return addressSubType; }
    public void setAddressSubType(String addressSubType) { this.addressSubType = addressSubType; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getDeliveryInstructions() { return deliveryInstructions; }
    public void setDeliveryInstructions(String deliveryInstructions) { this.deliveryInstructions = deliveryInstructions; }
    public String getStoreAddress() { return storeAddress; }
    public void setStoreAddress(String storeAddress) { this.storeAddress = storeAddress; }
    public com.sydevan.me.data.model.DineInTableNo getDineInTableNoObj() { return dineInTableNoObj; }
    public void setDineInTableNoObj(com.sydevan.me.data.model.DineInTableNo dineInTableNoObj) { this.dineInTableNoObj = dineInTableNoObj; }
    public double getDisplacement() { return displacement; }
    public void setDisplacement(double displacement) { this.displacement = displacement; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isApproxDistanceShowing() { return isApproxDistanceShowing; }
    public void setApproxDistanceShowing(boolean isApproxDistanceShowing) { this.isApproxDistanceShowing = isApproxDistanceShowing; }
    public boolean isCurrentOrderModeActive() { return isCurrentOrderModeActive; }
    public void setCurrentOrderModeActive(boolean isCurrentOrderModeActive) { this.isCurrentOrderModeActive = isCurrentOrderModeActive; }
    public Location getLocation() { return location; }
    public void setLocation(Location location) { this.location = location; }
    public Services getServices() { return services; }
    public void setServices(Services services) { this.services = services; }
    public int getCountryId() { return countryId; }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeSerializable(this); }
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override public Store createFromParcel(android.os.Parcel in) { return (Store) in.readSerializable(); }
        @Override public Store[] newArray(int size) { return new Store[size]; }
    };
}
