package com.torlevex.api.model.dpod;

public class MenuPriceModelListWithHome {
    private com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult;
    private com.torlevex.api.model.base.Result<com.torlevex.api.model.homeresponse.HomeResponse> homeResponseResult;

    public MenuPriceModelListWithHome(com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> menuPriceModelListResult, com.torlevex.api.model.base.Result<com.torlevex.api.model.homeresponse.HomeResponse> homeResponseResult) { this.menuPriceModelListResult = menuPriceModelListResult; this.homeResponseResult = homeResponseResult; }
    public com.torlevex.api.model.base.Result<java.util.List<MenuPriceModel>> getMenuPriceModelListResult() { return menuPriceModelListResult; }
    public com.torlevex.api.model.base.Result<com.torlevex.api.model.homeresponse.HomeResponse> getHomeResponseResult() { return homeResponseResult; }
}
