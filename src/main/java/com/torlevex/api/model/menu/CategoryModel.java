package com.torlevex.api.model.menu;

public class CategoryModel implements java.io.Serializable {
    private int id;
    private int sequence;
    private String name;
    private String nameAr;
    private String image;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNameAr() { return nameAr; }
    public void setNameAr(String nameAr) { this.nameAr = nameAr; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    private int parentId;
    private Integer isHidden = 0;
    private int productCount;
    private java.util.List<Asset> assets;
    private boolean flashCategoryEnabled;

    public int getParentId() { return parentId; }
    public Integer getIsHidden() { return isHidden; }
    public void setIsHidden(Integer isHidden) { this.isHidden = isHidden; }
    public void setProductCount(int productCount) { this.productCount = productCount; }
    public void setAssets(java.util.List<Asset> assets) { this.assets = assets; }
    public boolean isFlashCategoryEnabled() { return flashCategoryEnabled; }
    private java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> products;

    public java.util.List<com.torlevex.api.db.entity.menu.ProductDbDto> getProducts() { return products; }
}
