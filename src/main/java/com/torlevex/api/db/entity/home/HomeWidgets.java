package com.torlevex.api.db.entity.home;

import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.torlevex.api.model.homeresponse.HomeJsonData;
import com.torlevex.api.model.order.OrderHistoryList;

/**
 * One row of the home list: the widget the home API returned, with its language and country, and
 * the order history or loyalty customer that the order-tracking, reorder and loyalty rows show.
 */
public class HomeWidgets {
    private int id;
    private int homeId;
    private int sequence;
    private String language;
    private String country;
    public HomeJsonData homeWidget;
    private OrderHistoryList orderHistoryList;
    public AuthResponseModel authResponseModel;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getHomeId() { return homeId; }
    public void setHomeId(int homeId) { this.homeId = homeId; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public HomeJsonData getHomeWidget() { return homeWidget; }
    public void setHomeWidget(HomeJsonData homeWidget) { this.homeWidget = homeWidget; }
    public OrderHistoryList getOrderHistoryList() { return orderHistoryList; }
    public void setOrderHistoryList(OrderHistoryList orderHistoryList) { this.orderHistoryList = orderHistoryList; }

    /** The pending order a track-order widget shows; cleared when the orders are reloaded. */
    private com.torlevex.api.db.entity.menu.PendingOrderUIDTO pendingOrderUIDTO;

    public com.torlevex.api.db.entity.menu.PendingOrderUIDTO getPendingOrderUIDTO() { return pendingOrderUIDTO; }
    public void setPendingOrderUIDTO(com.torlevex.api.db.entity.menu.PendingOrderUIDTO pendingOrderUIDTO) { this.pendingOrderUIDTO = pendingOrderUIDTO; }
}
