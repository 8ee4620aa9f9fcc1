package com.torlevex.api.model.checkoutapi;

/** A placed order as the order service returns it. */
public class OrderInfo implements java.io.Serializable, android.os.Parcelable {
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
    @Override public OrderInfo createFromParcel(android.os.Parcel in) { return new com.google.gson.Gson().fromJson(in.readString(), OrderInfo.class); }
    @Override public OrderInfo[] newArray(int size) { return new OrderInfo[size]; }
    };
    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeString(new com.google.gson.Gson().toJson(this)); }
    private String id;
    private String orderId;
    private String uOrderRef;
    private String orderType;
    private String country;
    private String orderDisplayNumber;
    private String kioskDisplayNumber;
    private String webViewStatus;
    private Long advanceTime;
    private long createdAt;
    private long updatedAt;
    private OrderStatus status;
    private String promiseTimeStatus;
    private com.torlevex.api.model.address.Store store;
    private Address address;
    private Payment payment;
    private Bsp bsp;
    private com.torlevex.api.model.Amount vat;
    private java.util.List<com.torlevex.api.model.Amount> amount;
    private java.util.List<com.google.gson.JsonObject> items;
    private com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage orderDisplayMessage;

    public String getuOrderRef() { return uOrderRef; }
    public enum OrderStatus { PENDING("Pending"),CONFIRMED("Confirmed"),@com.google.gson.annotations.SerializedName(value = "BEING_PREPARED", alternate = "PREPARING") BEING_PREPARED("Preparing"),READY("Ready"),@com.google.gson.annotations.SerializedName(value = "ON_THE_WAY", alternate = "DISPATCHED") ON_THE_WAY("On the way"),DELIVERED("Delivered"),CANCELED("Cancelled"),FAILURE("Failed"); private final String st; OrderStatus(String st) { this.st = st; } public String getSt() { return st; } }
    public static class Address implements java.io.Serializable { private double lat; private double lng; private String addressSubType; private String tag; private String description; public String getTag() { return tag; } public String getDescription() { return description; } public double getLat() { return lat; } public double getLng() { return lng; } public String getAddressSubType() { return addressSubType; } }
    public static class Payment implements java.io.Serializable { private String name; private String paymentGroupCode; private int paymentMethodId; private int paymentMethodGroupId; private double amount; public String getName() { return name; } public String getPaymentGroupCode() { return paymentGroupCode; } public int getPaymentMethodId() { return paymentMethodId; } public int getPaymentMethodGroupId() { return paymentMethodGroupId; } public double getAmount() { return amount; } }
    public static class Bsp implements java.io.Serializable { private int advanceOrderRescheduleCount; public int getAdvanceOrderRescheduleCount() { return advanceOrderRescheduleCount; } }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getUOrderRef() { return uOrderRef; }
    public void setUOrderRef(String uOrderRef) { this.uOrderRef = uOrderRef; }
    public String getOrderType() { return orderType; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getOrderDisplayNumber() { return orderDisplayNumber; }
    public void setOrderDisplayNumber(String orderDisplayNumber) { this.orderDisplayNumber = orderDisplayNumber; }
    public String getKioskDisplayNumber() { return kioskDisplayNumber; }
    public void setKioskDisplayNumber(String kioskDisplayNumber) { this.kioskDisplayNumber = kioskDisplayNumber; }
    public String getWebViewStatus() { return webViewStatus; }
    public void setWebViewStatus(String webViewStatus) { this.webViewStatus = webViewStatus; }
    /** 0 for an order for now. */
    public Long getAdvanceTime() { return advanceTime == null ? 0L : advanceTime; }
    public void setAdvanceTime(Long advanceTime) { this.advanceTime = advanceTime; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public long getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
    public OrderStatus getStatus() { return status; }
    public String getPromiseTimeStatus() { return promiseTimeStatus; }
    public void setStatus(OrderStatus status) { this.status = status; }
    public com.torlevex.api.model.address.Store getStore() { return store; }
    public void setStore(com.torlevex.api.model.address.Store store) { this.store = store; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
    public Payment getPayment() { return payment; }
    public void setPayment(Payment payment) { this.payment = payment; }
    public Bsp getBsp() { return bsp; }
    public void setBsp(Bsp bsp) { this.bsp = bsp; }
    public com.torlevex.api.model.Amount getVat() { return vat; }
    public void setVat(com.torlevex.api.model.Amount vat) { this.vat = vat; }
    public java.util.List<com.torlevex.api.model.Amount> getAmount() { return amount; }
    public void setAmount(java.util.List<com.torlevex.api.model.Amount> amount) { this.amount = amount; }
    public java.util.List<com.google.gson.JsonObject> getItems() { return items; }
    public void setItems(java.util.List<com.google.gson.JsonObject> items) { this.items = items; }
    public com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage getOrderDisplayMessage() { return orderDisplayMessage; }
    public void setOrderDisplayMessage(com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage orderDisplayMessage) { this.orderDisplayMessage = orderDisplayMessage; }
    private java.util.List<com.torlevex.api.model.order.SdmOrderStatusLog> sdmOrderStatusLog;
    public java.util.List<com.torlevex.api.model.order.SdmOrderStatusLog> getSdmOrderStatusLog() { return sdmOrderStatusLog; }
}
