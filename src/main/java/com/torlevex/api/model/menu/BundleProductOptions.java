package com.torlevex.api.model.menu;

public class BundleProductOptions implements java.io.Serializable, Cloneable, CustomizationDetailRawInterface {
    private int id;
    private int position;
    private int isAddon;
    private int isSpicy;
    private int maximumQty;
    private int minimumQty;
    private String title;
    private String subtitle;
    private String type;
    private String selectedItem;
    private java.util.List<ProductLinks> productLinksList;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getIsAddon() { return isAddon; }
    public void setIsAddon(int isAddon) { this.isAddon = isAddon; }
    public int getIsSpicy() { return isSpicy; }
    public void setIsSpicy(int isSpicy) { this.isSpicy = isSpicy; }
    public int getMaximumQty() { return maximumQty; }
    public void setMaximumQty(int maximumQty) { this.maximumQty = maximumQty; }
    public int getMinimumQty() { return minimumQty; }
    public void setMinimumQty(int minimumQty) { this.minimumQty = minimumQty; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getSelectedItem() { return selectedItem; }
    public void setSelectedItem(String selectedItem) { this.selectedItem = selectedItem; }
    public java.util.List<ProductLinks> getProductLinksList() { return productLinksList; }
    public void setProductLinksList(java.util.List<ProductLinks> productLinksList) { this.productLinksList = productLinksList; }
    private int ingredient;
    private int isTopping;

    public int getIngredient() { return ingredient; }
    public int getIsTopping() { return isTopping; }

    @Override
    public Object clone() throws CloneNotSupportedException { return super.clone(); }
}
