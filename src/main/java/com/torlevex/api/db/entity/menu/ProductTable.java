package com.torlevex.api.db.entity.menu;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Per-product state kept across menus: quantity in the cart, favorite and previously-ordered flags.
 */
@Entity(tableName = "t_product_table")
public class ProductTable {
    @PrimaryKey
    @NonNull
    private String productIdCountry;
    private int productId;
    private int catId;
    private String menuKey;
    private boolean isCustomization;
    private boolean isFavorite;
    private int quantity;
    private boolean isPreviousOrdered;
    private String country;
    private String language;
    private String typeId;

    public String getProductIdCountry() {
        return productIdCountry;
    }

    public void setProductIdCountry(String productIdCountry) {
        this.productIdCountry = productIdCountry;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public void setMenuKey(String menuKey) {
        this.menuKey = menuKey;
    }

    public boolean isCustomization() {
        return isCustomization;
    }

    public void setCustomization(boolean isCustomization) {
        this.isCustomization = isCustomization;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isPreviousOrdered() {
        return isPreviousOrdered;
    }

    public void setPreviousOrdered(boolean isPreviousOrdered) {
        this.isPreviousOrdered = isPreviousOrdered;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }


    /**
     * Sets the lookup key shared by the cart and product tables: product id, country and language.
     * Call it after those three are set.
     */
    public void setPrimaryId() {
        productIdCountry = productId + "_" + country + "_" + language;
    }

}
