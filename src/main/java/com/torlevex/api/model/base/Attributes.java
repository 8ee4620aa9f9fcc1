package com.torlevex.api.model.base;

/** One choice the server offers with a failure, such as a dialog button and its action. */
public class Attributes {
    private String title;
    private String action;

    public String getTitle() { return title; }
    public String getAction() { return action; }
}
