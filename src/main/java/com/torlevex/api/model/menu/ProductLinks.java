package com.torlevex.api.model.menu;

public class ProductLinks implements java.io.Serializable {
    private int id;
    private int selected;
    private int selectionQty;
    private String name;
    private String imageThumbnail;
    private String tag;
    private String sku;
    private float price;

    public static int toIntValue(Integer value) { return value == null ? 0 : value; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
    public int getSelectionQty() { return selectionQty; }
    public void setSelectionQty(int selectionQty) { this.selectionQty = selectionQty; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImageThumbnail() { return imageThumbnail; }
    public void setImageThumbnail(String imageThumbnail) { this.imageThumbnail = imageThumbnail; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
}
