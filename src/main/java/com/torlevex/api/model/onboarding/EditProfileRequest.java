package com.torlevex.api.model.onboarding;

public class EditProfileRequest {
    private String phnNo;
    private String email;
    private String name;
    private String referral;
    private String dob;
    private String gender;
    private String nationality;

    public EditProfileRequest(String name) { this.name = name; }
    public EditProfileRequest(String phnNo,String email,String name,String referral) { this.phnNo = phnNo; this.email = email; this.name = name; this.referral = referral; }
    public String getPhnNo() { return phnNo; }
    public void setPhnNo(String phnNo) { this.phnNo = phnNo; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getReferral() { return referral; }
    public void setReferral(String referral) { this.referral = referral; }
    public String getDob() { return dob; }
    public void setDob(String dob) { this.dob = dob; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getNationality() { return nationality; }
    public void setNationality(String nationality) { this.nationality = nationality; }
}
