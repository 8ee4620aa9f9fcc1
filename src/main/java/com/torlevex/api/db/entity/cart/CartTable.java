package com.torlevex.api.db.entity.cart;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;
import com.torlevex.api.db.DbConverters;
import com.torlevex.api.model.homeresponse.DisplayDay;
import java.util.HashMap;

/**
 * One cart line in t_cart_table; columns and names as CartTableDao_Impl binds them.
 */
@Entity(tableName = "t_cart_table")
@TypeConverters(DbConverters.class)
public class CartTable implements Cloneable, com.torlevex.api.model.ICartItem {
    private boolean notAvailable;
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cart_id")
    private int id;
    private String name;
    private String image;
    private float sellingPrice;
    private boolean isCustomization;
    private String language;
    private int menuId;
    private int menuTempId;
    private int productId;
    private int quantity;
    private int catId;
    private int productFlashState;
    private String customization;
    private String productTypeId;
    private String originalProductTypeId;
    private String country;
    private int parentId;
    private String productIdCountry;
    private String menuIdTempIdProductIdCountry;
    private String customizationData;
    private boolean isDefaultProduct;
    @ColumnInfo(name = "couponApplied")
    private int couponAppliedStatus;
    private String couponErrMsg;
    private String tempCustomizationData;
    private boolean isEditProduct;
    @ColumnInfo(name = "isShowDetail")
    private boolean isShowDetails;
    private int isDiscountItem;
    private float discount;
    private String miniSteps;
    private float specialPrice;
    private float originalPrice;
    @ColumnInfo(name = "subOptionStr")
    private String defaultProductCustomization;
    private int loyaltyCouponStatus;
    private String customizationTemp;
    private int limitedOffer;
    private DisplayDay displayDay;
    private HashMap<String, Integer> variants;
    private int promoId;
    private int sku;
    private float itemOriginalPrice;
    private float addOnAmount;
    /** The end of the line's limited-time offer, as the product gave it. */
    private String to;
    private boolean discountRibbon;

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public boolean isCustomization() {
        return isCustomization;
    }

    public void setCustomization(boolean isCustomization) {
        this.isCustomization = isCustomization;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getProductFlashState() {
        return productFlashState;
    }

    public void setProductFlashState(int productFlashState) {
        this.productFlashState = productFlashState;
    }

    public String getCustomization() {
        return customization;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getOriginalProductTypeId() {
        return originalProductTypeId;
    }

    public void setOriginalProductTypeId(String originalProductTypeId) {
        this.originalProductTypeId = originalProductTypeId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getProductIdCountry() {
        return productIdCountry;
    }

    public void setProductIdCountry(String productIdCountry) {
        this.productIdCountry = productIdCountry;
    }

    public String getMenuIdTempIdProductIdCountry() {
        return menuIdTempIdProductIdCountry;
    }

    public void setMenuIdTempIdProductIdCountry(String menuIdTempIdProductIdCountry) {
        this.menuIdTempIdProductIdCountry = menuIdTempIdProductIdCountry;
    }

    public String getCustomizationData() {
        return customizationData;
    }

    public void setCustomizationData(String customizationData) {
        this.customizationData = customizationData;
    }

    public boolean isDefaultProduct() {
        return isDefaultProduct;
    }

    public void setDefaultProduct(boolean isDefaultProduct) {
        this.isDefaultProduct = isDefaultProduct;
    }

    public int getCouponAppliedStatus() {
        return couponAppliedStatus;
    }

    public void setCouponAppliedStatus(int couponAppliedStatus) {
        this.couponAppliedStatus = couponAppliedStatus;
    }

    public String getCouponErrMsg() {
        return couponErrMsg;
    }

    public void setCouponErrMsg(String couponErrMsg) {
        this.couponErrMsg = couponErrMsg;
    }

    public String getTempCustomizationData() {
        return tempCustomizationData;
    }

    public void setTempCustomizationData(String tempCustomizationData) {
        this.tempCustomizationData = tempCustomizationData;
    }

    public boolean isEditProduct() {
        return isEditProduct;
    }

    public void setEditProduct(boolean isEditProduct) {
        this.isEditProduct = isEditProduct;
    }

    public boolean isShowDetails() {
        return isShowDetails;
    }

    public void setShowDetails(boolean isShowDetails) {
        this.isShowDetails = isShowDetails;
    }

    public int getIsDiscountItem() {
        return isDiscountItem;
    }

    public void setIsDiscountItem(int isDiscountItem) {
        this.isDiscountItem = isDiscountItem;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getMiniSteps() {
        return miniSteps;
    }

    public void setMiniSteps(String miniSteps) {
        this.miniSteps = miniSteps;
    }

    public float getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(float specialPrice) {
        this.specialPrice = specialPrice;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDefaultProductCustomization() {
        return defaultProductCustomization;
    }

    public void setDefaultProductCustomization(String defaultProductCustomization) {
        this.defaultProductCustomization = defaultProductCustomization;
    }

    public int getLoyaltyCouponStatus() {
        return loyaltyCouponStatus;
    }

    public void setLoyaltyCouponStatus(int loyaltyCouponStatus) {
        this.loyaltyCouponStatus = loyaltyCouponStatus;
    }

    public String getCustomizationTemp() {
        return customizationTemp;
    }

    public void setCustomizationTemp(String customizationTemp) {
        this.customizationTemp = customizationTemp;
    }

    public int getLimitedOffer() {
        return limitedOffer;
    }

    public void setLimitedOffer(int limitedOffer) {
        this.limitedOffer = limitedOffer;
    }

    public DisplayDay getDisplayDay() {
        return displayDay;
    }

    public void setDisplayDay(DisplayDay displayDay) {
        this.displayDay = displayDay;
    }

    public HashMap<String, Integer> getVariants() {
        return variants;
    }

    public void setVariants(HashMap<String, Integer> variants) {
        this.variants = variants;
    }

    public int getPromoId() {
        return promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public float getItemOriginalPrice() {
        return itemOriginalPrice;
    }

    public void setItemOriginalPrice(float itemOriginalPrice) {
        this.itemOriginalPrice = itemOriginalPrice;
    }

    public float getAddOnAmount() {
        return addOnAmount;
    }

    public void setAddOnAmount(float addOnAmount) {
        this.addOnAmount = addOnAmount;
    }


    /**
     * Sets the lookup key shared by the cart and product tables: product id, country and language.
     * Call it after those three are set.
     */
    public void setPrimaryId() {
        productIdCountry = productId + "_" + country + "_" + language;
        menuIdTempIdProductIdCountry = productIdCountry;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isDiscountRibbon() {
        return discountRibbon;
    }

    public void setDiscountRibbon(boolean discountRibbon) {
        this.discountRibbon = discountRibbon;
    }

    /** The line's data as raw JSON and as parsed again by the product screen; not stored. */
    @androidx.room.Ignore
    private String rawMetaData;
    @androidx.room.Ignore
    private Cart metaData;

    public String getRawMetaData() { return rawMetaData; }
    public void setRawMetaData(String rawMetaData) { this.rawMetaData = rawMetaData; }
    public Cart getMetaData() { return metaData; }
    public void setMetaData(Cart metaData) { this.metaData = metaData; }

    /** The line's customization as a customization row: its product, customization JSON, text and price. */
    public com.torlevex.api.db.entity.menu.CustomizationTable getLiveCustomizationTable() {
        com.torlevex.api.db.entity.menu.CustomizationTable table = new com.torlevex.api.db.entity.menu.CustomizationTable();
        table.setCustomizationTableProductId(productId);
        table.setCustomization(customization);
        table.setCustomizationData(customizationData);
        table.setSellingPrice(sellingPrice);
        return table;
    }

}
