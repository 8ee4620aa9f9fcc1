package com.torlevex.api.model.onboarding;

public class VerifyAtBrandRequest {
    private String credential;
    private String credentialType;

    public VerifyAtBrandRequest(String credential,String credentialType) { this.credential = credential; this.credentialType = credentialType; }
    public String getCredential() { return credential; }
    public String getCredentialType() { return credentialType; }
}
