package com.pelrolia.sdk.common.base_response;

public class Attributes {
    private String title;
    private String action;

    public String getTitle() { return title; }
    public String getAction() { return action; }
}
