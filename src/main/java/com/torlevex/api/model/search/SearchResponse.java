package com.torlevex.api.model.search;

public class SearchResponse {
    private java.util.List<com.torlevex.api.model.homeresponse.Product> products;

    public java.util.List<com.torlevex.api.model.homeresponse.Product> getProducts() { return products; }
    public void setProducts(java.util.List<com.torlevex.api.model.homeresponse.Product> products) { this.products = products; }
    private java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> mProductList;

    public java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> getmProductList() { return mProductList; }
}
