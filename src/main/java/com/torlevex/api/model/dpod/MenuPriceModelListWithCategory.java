package com.torlevex.api.model.dpod;

public class MenuPriceModelListWithCategory {
    private com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult;
    private com.torlevex.api.model.base.Result<com.torlevex.api.model.menu.CategoryModel> categoryModelResult;

    public MenuPriceModelListWithCategory(com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult, com.torlevex.api.model.base.Result<com.torlevex.api.model.menu.CategoryModel> categoryModelResult) { this.menuPriceModelListResult = menuPriceModelListResult; this.categoryModelResult = categoryModelResult; }
    public com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> getMenuPriceModelListResult() { return menuPriceModelListResult; }
    public com.torlevex.api.model.base.Result<com.torlevex.api.model.menu.CategoryModel> getCategoryModelResult() { return categoryModelResult; }
}
