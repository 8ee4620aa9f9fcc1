package com.torlevex.api.model.config.deliveryPromiseSettings;

public class Messages implements java.io.Serializable {
    private PromiseMessage couponShared;
    private PromiseMessage eligibleForDeliveryIn;
    private PromiseMessage onTimeDeliveryFail;
    private PromiseMessage onTimeDeliverySuccess;
    private PromiseMessage orderConfirmed;
    private PromiseMessage orderPending;
    private PromiseMessage storeEligible;
    private PromiseMessage storeEligibleShortMessage;
    private PromiseMessage storeNotEligible;
    private PromiseMessage locationStoreNotEligible;
    private PromiseMessage waitWhileReviewing;

    public PromiseMessage getCouponShared() { return couponShared; }
    public PromiseMessage getEligibleForDeliveryIn() { return eligibleForDeliveryIn; }
    public PromiseMessage getOnTimeDeliveryFail() { return onTimeDeliveryFail; }
    public PromiseMessage getOnTimeDeliverySuccess() { return onTimeDeliverySuccess; }
    public PromiseMessage getOrderConfirmed() { return orderConfirmed; }
    public PromiseMessage getOrderPending() { return orderPending; }
    public PromiseMessage getStoreEligible() { return storeEligible; }
    public PromiseMessage getStoreEligibleShortMessage() { return storeEligibleShortMessage; }
    public PromiseMessage getStoreNotEligible() { return storeNotEligible; }
    public PromiseMessage getLocationStoreNotEligible() { return locationStoreNotEligible; }
    public PromiseMessage getWaitWhileReviewing() { return waitWhileReviewing; }
}
