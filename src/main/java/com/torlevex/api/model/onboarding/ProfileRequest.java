package com.torlevex.api.model.onboarding;

/** The profile form sent to the user service. */
public class ProfileRequest {
    private String name;
    private String email;
    private String phnNo;
    private String countryCode;
    private String dob;
    private String gender;
    private String createProfileVia;
    private int isGuest;
    private int whatsapp;
    private boolean subscribed;
    private String nationality;
    public ProfileRequest(String name, String email, String phnNo, String countryCode) { this.name = name; this.email = email; this.phnNo = phnNo; this.countryCode = countryCode; }
    public ProfileRequest(String name, String email, String phnNo, String countryCode, String createProfileVia, int whatsapp, boolean subscribed, String dob, String gender, String nationality) { this(name, email, phnNo, countryCode); this.createProfileVia = createProfileVia; this.whatsapp = whatsapp; this.subscribed = subscribed; this.dob = dob; this.gender = gender; this.nationality = nationality; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhnNo() { return phnNo; }
    public void setPhnNo(String phnNo) { this.phnNo = phnNo; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getCreateProfileVia() { return createProfileVia; }
    public void setCreateProfileVia(String createProfileVia) { this.createProfileVia = createProfileVia; }
    public int getIsGuest() { return isGuest; }
    public void setIsGuest(int isGuest) { this.isGuest = isGuest; }
}
