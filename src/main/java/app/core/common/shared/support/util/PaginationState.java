package app.core.common.shared.support.util;

/** Where a paged list stands: the page to ask for next (0 when there is none) and whether a next page is loading. */
public final class PaginationState {
    public int nextPage = 1;
    public boolean loadingMore;
}
