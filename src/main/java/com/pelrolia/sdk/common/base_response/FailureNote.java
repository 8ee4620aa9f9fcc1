package com.pelrolia.sdk.common.base_response;

public class FailureNote {
    private String title;
    private String description;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
