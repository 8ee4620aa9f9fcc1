package com.torlevex.api.model.order;

/** One row of the order history. */
public class OrderHistoryList implements java.io.Serializable,Cloneable {
    private String id;
    private String uOrderRef;
    private String name;
    private String orderDisplayNumber;
    private String kioskDisplayNumber;
    private String createdAt;
    private int viewType;
    private int quantity;
    private float productPrice;
    private OrderStatus status;
    private String orderType;
    private com.torlevex.api.model.address.Store store;
    private java.util.List<com.torlevex.api.model.menu.Asset> assets;

    public String getuOrderRef() { return uOrderRef; }
    public enum OrderStatus { PENDING("Pending"), CONFIRMED("Confirmed"), @com.google.gson.annotations.SerializedName(value = "BEING_PREPARED", alternate = "PREPARING") BEING_PREPARED("Preparing"), READY("Ready"), @com.google.gson.annotations.SerializedName(value = "ON_THE_WAY", alternate = "DISPATCHED") ON_THE_WAY("On the way"), DELIVERED("Delivered"), CANCELED("Cancelled"), FAILURE("Failed"), CLOSED("Closed"); private final String st; OrderStatus(String st) { this.st = st; } public String getSt() { return st; } }
    @Override public Object clone() throws CloneNotSupportedException { return super.clone(); }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUOrderRef() { return uOrderRef; }
    public void setUOrderRef(String uOrderRef) { this.uOrderRef = uOrderRef; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOrderDisplayNumber() { return orderDisplayNumber; }
    public void setOrderDisplayNumber(String orderDisplayNumber) { this.orderDisplayNumber = orderDisplayNumber; }
    public String getKioskDisplayNumber() { return kioskDisplayNumber; }
    public void setKioskDisplayNumber(String kioskDisplayNumber) { this.kioskDisplayNumber = kioskDisplayNumber; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public float getProductPrice() { return productPrice; }
    public void setProductPrice(float productPrice) { this.productPrice = productPrice; }
    public OrderStatus getStatus() { return status; }
    public String getOrderType() { return orderType; }
    public com.torlevex.api.model.address.Store getStore() { return store; }
    public void setStatus(OrderStatus status) { this.status = status; }
    public java.util.List<com.torlevex.api.model.menu.Asset> getAssets() { return assets; }
    public void setAssets(java.util.List<com.torlevex.api.model.menu.Asset> assets) { this.assets = assets; }
    private int typeWrtTimeline;
    private String menuConfigId;
    private long advanceTime;
    private com.torlevex.api.model.checkoutapi.OrderInfo.Address address;
    private int promiseTime;
    private String promiseTimeStatus;
    private java.util.List<SdmOrderStatusLog> sdmOrderStatusLog;
    public int getTypeWrtTimeline() { return typeWrtTimeline; }
    public String getMenuConfigId() { return menuConfigId; }
    public long getAdvanceTime() { return advanceTime; }
    public com.torlevex.api.model.checkoutapi.OrderInfo.Address getAddress() { return address; }
    public int getPromiseTime() { return promiseTime; }
    public String getPromiseTimeStatus() { return promiseTimeStatus; }
    public java.util.List<SdmOrderStatusLog> getSdmOrderStatusLog() { return sdmOrderStatusLog; }
}
