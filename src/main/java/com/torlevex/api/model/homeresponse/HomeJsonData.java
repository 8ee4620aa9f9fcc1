package com.torlevex.api.model.homeresponse;

/** One home widget as the home API returns it. */
public class HomeJsonData implements java.io.Serializable {
    private int id;
    private int sequence;
    private String title;
    private String widgetType;
    private java.util.List<Medium> media;
    private java.util.List<Product> products;
    private java.util.List<CtaAction> ctaAction;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getWidgetType() { return widgetType; }
    public void setWidgetType(String widgetType) { this.widgetType = widgetType; }
    public java.util.List<Medium> getMedia() { return media; }
    public void setMedia(java.util.List<Medium> media) { this.media = media; }
    public java.util.List<Product> getProducts() { return products; }
    public void setProducts(java.util.List<Product> products) { this.products = products; }
    public java.util.List<CtaAction> getCtaAction() { return ctaAction; }
    public void setCtaAction(java.util.List<CtaAction> ctaAction) { this.ctaAction = ctaAction; }
    private String unicode;
    private String content;
    private String productButtonTitle;
    private java.util.List<BottomBarModel> bottomBar;

    public String getUnicode() { return unicode; }
    public void setUnicode(String unicode) { this.unicode = unicode; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getProductButtonTitle() { return productButtonTitle; }
    public void setProductButtonTitle(String productButtonTitle) { this.productButtonTitle = productButtonTitle; }
    public java.util.List<BottomBarModel> getBottomBar() { return bottomBar; }
    public void setBottomBar(java.util.List<BottomBarModel> bottomBar) { this.bottomBar = bottomBar; }
}
