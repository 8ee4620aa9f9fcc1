package com.torlevex.api.model.address;

/** A city with the stores where orders can be picked up. */
public class PickupLocation implements java.io.Serializable {
    private int cityId;
    private String cityName;
    private String cityNameAr;
    private String fullCountryName;
    private double latitude;
    private double longitude;
    private java.util.List<Store> stores;

    public String getLocalizedName() { return com.torlevex.preference.CountryPrefManager.getInstance().isArabic() && cityNameAr != null ? cityNameAr : cityName; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityNameAr() { return cityNameAr; }
    public void setCityNameAr(String cityNameAr) { this.cityNameAr = cityNameAr; }
    public String getFullCountryName() { return fullCountryName; }
    public void setFullCountryName(String fullCountryName) { this.fullCountryName = fullCountryName; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public java.util.List<Store> getStores() { return stores; }
    public void setStores(java.util.List<Store> stores) { this.stores = stores; }
}
