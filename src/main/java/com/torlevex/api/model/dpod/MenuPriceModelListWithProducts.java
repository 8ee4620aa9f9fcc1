package com.torlevex.api.model.dpod;

public class MenuPriceModelListWithProducts {
    private com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult;
    private com.torlevex.api.model.base.Result<com.torlevex.api.db.entity.menu.ProductDbDto> productsResult;

    public MenuPriceModelListWithProducts(com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult, com.torlevex.api.model.base.Result<com.torlevex.api.db.entity.menu.ProductDbDto> productsResult) { this.menuPriceModelListResult = menuPriceModelListResult; this.productsResult = productsResult; }
    public com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> getMenuPriceModelListResult() { return menuPriceModelListResult; }
    public com.torlevex.api.model.base.Result<com.torlevex.api.db.entity.menu.ProductDbDto> getProductsResult() { return productsResult; }
}
