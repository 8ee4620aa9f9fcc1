package com.torlevex.api.model.config.deliveryPromiseSettings;

/** The delivery-time promise the country offers and the texts shown about it. */
public class DeliveryPromiseSettings implements java.io.Serializable {
    private Boolean enabled;
    private Boolean useStorePromiseTime;
    private int bufferTime;
    private int promiseTime;
    private Messages messages;
    private LocalizedMessage specialOffersLink;

    public Boolean getEnabled() { return enabled; }
    public Boolean getUseStorePromiseTime() { return useStorePromiseTime; }
    public int getBufferTime() { return bufferTime; }
    public int getPromiseTime() { return promiseTime; }
    public Messages getMessages() { return messages; }
    public LocalizedMessage getSpecialOffersLink() { return specialOffersLink; }
}
