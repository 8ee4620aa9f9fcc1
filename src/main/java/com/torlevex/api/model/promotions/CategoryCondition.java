package com.torlevex.api.model.promotions;

public class CategoryCondition implements java.io.Serializable {
    private String key;
    private String value;

    public String getKey() { return key; }
    public String getValue() { return value; }
}
