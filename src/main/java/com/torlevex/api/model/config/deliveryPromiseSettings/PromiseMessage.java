package com.torlevex.api.model.config.deliveryPromiseSettings;

public class PromiseMessage implements java.io.Serializable {
    private LocalizedMessage message;

    public LocalizedMessage getMessage() { return message; }
    private LocalizedMessage title;

    public LocalizedMessage getTitle() { return title; }
}
