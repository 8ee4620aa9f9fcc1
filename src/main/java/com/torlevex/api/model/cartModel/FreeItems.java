package com.torlevex.api.model.cartModel;

public class FreeItems {
    private java.util.List<com.google.gson.JsonObject> freeItemDbDtoList;

    public boolean isEmpty() { return freeItemDbDtoList == null || freeItemDbDtoList.isEmpty(); }
    public java.util.List<com.google.gson.JsonObject> getFreeItemDbDtoList() { return freeItemDbDtoList; }
    public void setFreeItemDbDtoList(java.util.List<com.google.gson.JsonObject> freeItemDbDtoList) { this.freeItemDbDtoList = freeItemDbDtoList; }

    private java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> enFreeItemDbDtoList;

    public java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> getEnFreeItemDbDtoList() { return enFreeItemDbDtoList; }
}
