package com.pelrolia.sdk.common.base_response;

public class Heading {
    private String title;

    public String getTitle() { return title; }
}
