package com.torlevex.api.model.menu;

public class Asset implements java.io.Serializable {
    private String src;
    private String type;

    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    private String alt;
    private String size;

    public Asset() {
    }

    public Asset(String src, String alt, String size, String type) {
        this.src = src;
        this.alt = alt;
        this.size = size;
        this.type = type;
    }
}
