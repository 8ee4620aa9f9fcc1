package com.torlevex.api.model.menu;

public class Option implements java.io.Serializable {
    private int id;
    private int isSelected;
    private int selIndex;
    private String title;
    private java.util.List<SubOption> subOptionList;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getIsSelected() { return isSelected; }
    public void setIsSelected(int isSelected) { this.isSelected = isSelected; }
    public int getSelIndex() { return selIndex; }
    public void setSelIndex(int selIndex) { this.selIndex = selIndex; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public java.util.List<SubOption> getSubOptionList() { return subOptionList; }
    public void setSubOptionList(java.util.List<SubOption> subOptionList) { this.subOptionList = subOptionList; }
}
