package com.torlevex.api.model.dpod;

public class MenuPriceModel {
    private int productId;
    private float price;
    private float specialPrice;

    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public float getSpecialPrice() { return specialPrice; }
    public void setSpecialPrice(float specialPrice) { this.specialPrice = specialPrice; }
}
