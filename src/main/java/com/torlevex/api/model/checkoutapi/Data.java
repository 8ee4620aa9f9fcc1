package com.torlevex.api.model.checkoutapi;

/** What placing an order answers: the order, or a cart that needs another look. */
public class Data {
    private OrderPlaced orderPlaced;
    private com.torlevex.api.model.cartModel.CartValidationResModel cartValidate;

    public static class OrderPlaced {
        private OrderInfo orderInfo;
        private boolean isFirestoreEnable;
        private String noonpayRedirectionUrl;
        public OrderInfo getOrderInfo() { return orderInfo; }
        public boolean isFirestoreEnable() { return isFirestoreEnable; }
        public String getNoonpayRedirectionUrl() { return noonpayRedirectionUrl; }
        public void setNoonpayRedirectionUrl(String noonpayRedirectionUrl) { this.noonpayRedirectionUrl = noonpayRedirectionUrl; }
    }
    public OrderPlaced getOrderPlaced() { return orderPlaced; }
    public void setOrderPlaced(OrderPlaced orderPlaced) { this.orderPlaced = orderPlaced; }
    public com.torlevex.api.model.cartModel.CartValidationResModel getCartValidate() { return cartValidate; }
    public void setCartValidate(com.torlevex.api.model.cartModel.CartValidationResModel cartValidate) { this.cartValidate = cartValidate; }
}
