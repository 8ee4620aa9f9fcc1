package com.torlevex.api.model.onboarding;

public class SwitchCountryModel {
    private String country;

    public SwitchCountryModel(String country) { this.country = country; }
    public String getCountry() { return country; }
}
