package com.torlevex.api.model.menu;

public class Item implements java.io.Serializable {
    private int id;
    private int sel1Value;
    private int sel2Value;
    private int sel3Value;
    private String sku;
    private String imageThumbnail;
    private float price;
    private float finalPrice;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSel1Value() { return sel1Value; }
    public void setSel1Value(int sel1Value) { this.sel1Value = sel1Value; }
    public int getSel2Value() { return sel2Value; }
    public void setSel2Value(int sel2Value) { this.sel2Value = sel2Value; }
    public int getSel3Value() { return sel3Value; }
    public void setSel3Value(int sel3Value) { this.sel3Value = sel3Value; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getImageThumbnail() { return imageThumbnail; }
    public void setImageThumbnail(String imageThumbnail) { this.imageThumbnail = imageThumbnail; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public float getFinalPrice() { return finalPrice; }
    public void setFinalPrice(float finalPrice) { this.finalPrice = finalPrice; }
}
