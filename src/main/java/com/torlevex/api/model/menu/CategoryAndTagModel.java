package com.torlevex.api.model.menu;

public class CategoryAndTagModel {
    private java.util.List<CategoryModel> categoryModels;

    public java.util.List<CategoryModel> getCategoryModels() { return categoryModels; }
    public void setCategoryModels(java.util.List<CategoryModel> categoryModels) { this.categoryModels = categoryModels; }
    private java.util.List<TagModel> tags;

    public java.util.List<TagModel> getTags() { return tags; }
}
