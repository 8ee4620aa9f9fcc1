package com.torlevex.api.model.menu;

public class SubOption implements java.io.Serializable, Cloneable {
    private int id;
    private int selected;
    private String name;
    private float price;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }

    @Override
    public Object clone() throws CloneNotSupportedException { return super.clone(); }
}
