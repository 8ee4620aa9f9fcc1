package com.torlevex.api.model.others;

public class Identifier implements java.io.Serializable {
    private String identifier;

    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
}
