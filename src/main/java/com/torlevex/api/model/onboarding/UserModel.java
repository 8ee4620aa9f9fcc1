package com.torlevex.api.model.onboarding;

/** The signed-in customer as the user service returns it. */
public class UserModel implements java.io.Serializable {
    private String id;
    private String name;
    private String email;
    private String phnNo;
    private String countryCode;
    private String country;
    private String dob;
    private String gender;
    private String medium;
    private String otpId;
    private int phnVerified;
    private int emailVerified;
    private int profileStep;
    private int isGuest;
    private com.torlevex.api.model.Nationality nationality;

    private boolean newUser;
    private String accessToken;
    private String refreshToken;
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public String getcCode() { return countryCode; }
    public void setcCode(String cCode) { this.countryCode = cCode; }
    public String getNumber() { return phnNo; }
    public boolean getNewUser() { return newUser; }
    public void setNewUser(boolean newUser) { this.newUser = newUser; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhnNo() { return phnNo; }
    public void setPhnNo(String phnNo) { this.phnNo = phnNo; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getMedium() { return medium; }
    public void setMedium(String medium) { this.medium = medium; }
    public String getOtpId() { return otpId; }
    public void setOtpId(String otpId) { this.otpId = otpId; }
    public int getPhnVerified() { return phnVerified; }
    public void setPhnVerified(int phnVerified) { this.phnVerified = phnVerified; }
    public int getEmailVerified() { return emailVerified; }
    public void setEmailVerified(int emailVerified) { this.emailVerified = emailVerified; }
    public int getProfileStep() { return profileStep; }
    public void setProfileStep(int profileStep) { this.profileStep = profileStep; }
    public int getIsGuest() { return isGuest; }
    public void setIsGuest(int isGuest) { this.isGuest = isGuest; }
    public com.torlevex.api.model.Nationality getNationality() { return nationality; }
    public void setNationality(com.torlevex.api.model.Nationality nationality) { this.nationality = nationality; }
}
