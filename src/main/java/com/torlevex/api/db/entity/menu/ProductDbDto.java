package com.torlevex.api.db.entity.menu;

import com.torlevex.api.model.homeresponse.DisplayDay;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.ConfigurableProductOption;

import java.util.List;

/**
 * A menu product as the menu API sends it, with the customization the user picked for it.
 */
public class ProductDbDto implements Cloneable {
    private int id;
    private String name;
    private String image;
    private String imageThumbnail;
    private int catId;
    private String categoryName;
    private String typeId;
    private String originalProductTypeId;
    private int productType;
    private String menuKey;
    private int sku;
    private int parentId;
    private float finalPrice;
    private float sellingPrice;
    private List<Integer> categories;
    private float originalPrice;
    private float specialPrice;
    private float specialOriginalPrice;
    private int limitedOffer;
    private int qty;
    private DisplayDay displayDay;
    private ProductServices services;
    private Customization customization;
    private CustomizationTable customizationTable;
    private List<ConfigurableProductOption> configurableProductOptions;
    private List<BundleProductOptions> bundleProductOptions;
    private String to;
    private String description;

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

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getOriginalProductTypeId() {
        return originalProductTypeId;
    }

    public void setOriginalProductTypeId(String originalProductTypeId) {
        this.originalProductTypeId = originalProductTypeId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public void setMenuKey(String menuKey) {
        this.menuKey = menuKey;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(float specialPrice) {
        this.specialPrice = specialPrice;
    }

    public float getSpecialOriginalPrice() {
        return specialOriginalPrice;
    }

    public void setSpecialOriginalPrice(float specialOriginalPrice) {
        this.specialOriginalPrice = specialOriginalPrice;
    }

    public int getLimitedOffer() {
        return limitedOffer;
    }

    public void setLimitedOffer(int limitedOffer) {
        this.limitedOffer = limitedOffer;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public DisplayDay getDisplayDay() {
        return displayDay;
    }

    public void setDisplayDay(DisplayDay displayDay) {
        this.displayDay = displayDay;
    }

    public ProductServices getServices() {
        return services;
    }

    public void setServices(ProductServices services) {
        this.services = services;
    }

    public Customization getCustomization() {
        return customization;
    }

    public void setCustomization(Customization customization) {
        this.customization = customization;
    }

    public CustomizationTable getCustomizationTable() {
        return customizationTable;
    }

    public void setCustomizationTable(CustomizationTable customizationTable) {
        this.customizationTable = customizationTable;
    }

    public List<ConfigurableProductOption> getConfigurableProductOptions() {
        return configurableProductOptions;
    }

    public void setConfigurableProductOptions(List<ConfigurableProductOption> configurableProductOptions) {
        this.configurableProductOptions = configurableProductOptions;
    }

    public List<BundleProductOptions> getBundleProductOptions() {
        return bundleProductOptions;
    }

    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    private int sdmId;
    private List<String> mServiceModeList;

    public int getSdmId() {
        return sdmId;
    }

    public List<String> getmServiceModeList() {
        return mServiceModeList;
    }

    public void setmServiceModeList(List<String> mServiceModeList) {
        this.mServiceModeList = mServiceModeList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private List<com.torlevex.api.model.menu.Item> itemsList;
    public List<com.torlevex.api.model.menu.Item> getItemsList() { return itemsList; }
    public void setItemsList(List<com.torlevex.api.model.menu.Item> itemsList) { this.itemsList = itemsList; }

    /** The discount label of the menu row, such as "20% OFF". */
    private String discountPercentage;
    public String getDiscountPercentage() { return discountPercentage; }
    public void setDiscountPercentage(String discountPercentage) { this.discountPercentage = discountPercentage; }
}
