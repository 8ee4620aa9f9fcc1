package com.torlevex.api.model.address;

/** The store, city and area nearest a point. */
public class NearestStore {
    private int storeId;
    private int cityId;
    private int areaId;

    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public int getAreaId() { return areaId; }
    public void setAreaId(int areaId) { this.areaId = areaId; }
}
