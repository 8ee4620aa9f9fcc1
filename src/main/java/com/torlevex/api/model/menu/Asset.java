package com.torlevex.api.model.menu;

public class Asset implements java.io.Serializable {
    private String src;
    private String type;

    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
