package com.torlevex.api.model.config;

public class Constants implements java.io.Serializable {
    private java.util.Map<String,String> values;

    public java.util.Map<String,String> getValues() { return values; }
    public void setValues(java.util.Map<String,String> values) { this.values = values; }
}
