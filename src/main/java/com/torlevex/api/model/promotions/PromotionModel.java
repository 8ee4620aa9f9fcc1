package com.torlevex.api.model.promotions;

/** One page of offers. */
public class PromotionModel {
    private int currentPage;
    private int nextPage;
    private boolean loading;
    private java.util.List<Deal> deal;

    public int getCurrentPage() { return currentPage; }
    public int getNextPage() { return nextPage; }
    public boolean isLoading() { return loading; }
    public void setLoading(boolean loading) { this.loading = loading; }
    public java.util.List<Deal> getDeal() { return deal; }
}
