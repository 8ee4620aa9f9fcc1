package com.torlevex.api.model.menu;

public class ConfigurableProductOption implements java.io.Serializable, Cloneable, CustomizationDetailRawInterface {
    private int id;
    private int position;
    private String title;
    private String subtitle;
    private String type;
    private java.util.List<Option> options;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public java.util.List<Option> getOptions() { return options; }
    public void setOptions(java.util.List<Option> options) { this.options = options; }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Which of an item's three selection columns (1, 2 or 3) this option's values fill. */
    private int selIndex;

    public int getSelIndex() { return selIndex; }
    public void setSelIndex(int selIndex) { this.selIndex = selIndex; }
}
