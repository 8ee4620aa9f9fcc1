package com.torlevex.api.model.dpod;

public class MenuPriceModelListWithProducts {
    private com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult;
    private com.torlevex.api.model.base.Result<java.util.List<com.torlevex.api.model.homeresponse.Product>> productsResult;

    public MenuPriceModelListWithProducts(com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult, com.torlevex.api.model.base.Result<java.util.List<com.torlevex.api.model.homeresponse.Product>> productsResult) { this.menuPriceModelListResult = menuPriceModelListResult; this.productsResult = productsResult; }
    public com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> getMenuPriceModelListResult() { return menuPriceModelListResult; }
    public com.torlevex.api.model.base.Result<java.util.List<com.torlevex.api.model.homeresponse.Product>> getProductsResult() { return productsResult; }
}
