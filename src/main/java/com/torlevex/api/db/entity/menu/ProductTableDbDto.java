package com.torlevex.api.db.entity.menu;

/**
 * A product's stored state (cart quantity, favorite, previously ordered) as the menu lists key it
 * by product id, country and language.
 */
public class ProductTableDbDto {
    private ProductTable productTable;
    private boolean subCategoryOrder;

    public ProductTable getProductTable() {
        return productTable;
    }

    public void setProductTable(ProductTable productTable) {
        this.productTable = productTable;
    }

    public boolean isSubCategoryOrder() {
        return subCategoryOrder;
    }

    public void setSubCategoryOrder(boolean subCategoryOrder) {
        this.subCategoryOrder = subCategoryOrder;
    }

    public boolean isPreviousOrder() {
        return productTable != null && productTable.isPreviousOrdered();
    }
}
