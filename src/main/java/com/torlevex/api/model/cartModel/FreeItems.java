package com.torlevex.api.model.cartModel;

public class FreeItems implements com.torlevex.api.model.ICartItem {
    private java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> freeItemDbDtoList;
    private boolean isShowDetails;
    private boolean eng;

    public FreeItems() {
    }

    /** One free item row, as the cart list shows it. */
    public FreeItems(com.torlevex.api.db.entity.menu.ProductDbDto item) {
        freeItemDbDtoList = new java.util.ArrayList<>();
        freeItemDbDtoList.add(item);
    }

    public boolean isEmpty() { return freeItemDbDtoList == null || freeItemDbDtoList.isEmpty(); }
    public java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> getFreeItemDbDtoList() { return freeItemDbDtoList; }
    public void setFreeItemDbDtoList(java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> freeItemDbDtoList) { this.freeItemDbDtoList = freeItemDbDtoList; }
    public boolean isShowDetails() { return isShowDetails; }
    public void setShowDetails(boolean showDetails) { isShowDetails = showDetails; }
    public boolean getEng() { return eng; }
    public void setEng(boolean eng) { this.eng = eng; }
    @Override public int getItemViewType() { return 6; }

    private java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> enFreeItemDbDtoList;

    public java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> getEnFreeItemDbDtoList() { return enFreeItemDbDtoList; }
}
