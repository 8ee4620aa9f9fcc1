package com.torlevex.api.model.menu;

public class ProductLinks implements java.io.Serializable, Cloneable {
    private int id;
    private int selected;
    private int selectionQty;
    private int minimum;
    private int maximum;
    private String name;
    private String image;
    private String imageThumbnail;
    private String tag;
    private String sku;
    private java.util.List<SubOption> subOptionList;
    private float price;

    public static int toIntValue(Integer value) { return value == null ? 0 : value; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
    public int getSelectionQty() { return selectionQty; }
    public void setSelectionQty(int selectionQty) { this.selectionQty = selectionQty; }
    public int getMinimum() { return minimum; }
    public void setMinimum(int minimum) { this.minimum = minimum; }
    public int getMaximum() { return maximum; }
    public void setMaximum(int maximum) { this.maximum = maximum; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getImageThumbnail() { return imageThumbnail; }
    public void setImageThumbnail(String imageThumbnail) { this.imageThumbnail = imageThumbnail; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public java.util.List<SubOption> getSubOptionList() { return subOptionList; }
    public void setSubOptionList(java.util.List<SubOption> subOptionList) { this.subOptionList = subOptionList; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }

    /** The bundle steps (by position) that this link opens when it is picked. */
    private java.util.List<Integer> dependentSteps;

    public java.util.List<Integer> getDependentSteps() { return dependentSteps; }
    public void setDependentSteps(java.util.List<Integer> dependentSteps) { this.dependentSteps = dependentSteps; }

    @Override
    public Object clone() throws CloneNotSupportedException { return super.clone(); }
}
