package com.torlevex.api.model.homeresponse;

public class HomeResponse {
    private String country;
    private String language;
    private java.util.List<HomeJsonData> homeWidgets;

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public java.util.List<HomeJsonData> getHomeWidgets() { return homeWidgets; }
    public void setHomeWidgets(java.util.List<HomeJsonData> homeWidgets) { this.homeWidgets = homeWidgets; }
}
