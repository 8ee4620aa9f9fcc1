package com.torlevex.api.model.onboarding;

/** The answer to an OTP request. */
public class OtpResponseData {
    private String otpid;
    private String phnNo;
    private String cCode;
    private String email;

    public String getcCode() { return cCode; }
    public String getOtpid() { return otpid; }
    public void setOtpid(String otpid) { this.otpid = otpid; }
    public String getPhnNo() { return phnNo; }
    public void setPhnNo(String phnNo) { this.phnNo = phnNo; }
    public String getCCode() { return cCode; }
    public void setCCode(String cCode) { this.cCode = cCode; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
