package com.torlevex.api.model.deleteaccount;

public class FeedbackKeyArea {
    private String id;
    private String keyArea;
    private boolean isSelected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getKeyArea() { return keyArea; }
    public void setKeyArea(String keyArea) { this.keyArea = keyArea; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { this.isSelected = selected; }
}
