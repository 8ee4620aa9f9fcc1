package com.torlevex.api.model;

public class DeeplinkAction implements java.io.Serializable {
    private String action;
    private String value;

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
