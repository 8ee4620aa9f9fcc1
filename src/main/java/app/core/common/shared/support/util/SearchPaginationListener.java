/*
 * Fetches more search results when the base scroll listener asks for another page. It first
 * appends a loader row to the fragment's product list and refreshes the adapter, then runs the
 * search again.
 */
package app.core.common.shared.support.util;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.search.SearchItemFragment;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import java.util.List;

public final class SearchPaginationListener extends PaginationScrollListener {
    public final SearchItemFragment fragment;

    public SearchPaginationListener(SearchItemFragment searchItemFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = searchItemFragment;
    }

    @Override // app.common.core.shared.support.internal.PaginationScrollListener
    public final void loadMore() {
        SearchItemFragment searchItemFragment = this.fragment;
        com.sydevan.me.ui.home.menu.menu.MenuAdapter menuAdapter = searchItemFragment.menuAdapter;
        // This is the fragment's own product list, so the appended loader row stays in it after
        // this method returns.
        List<ProductUiDto> list = (List<ProductUiDto>) searchItemFragment.productList;
        // Placeholder row shown while the next page loads.
        ProductUiDto productUiDto = new ProductUiDto();
        ProductDbDto productDbDto = new ProductDbDto();
        // The "LOADER_ITEM" type id is what marks this row as the loading placeholder.
        productDbDto.setTypeId("LOADER_ITEM");
        productDbDto.setName("");
        productUiDto.setProductDbDto(productDbDto);
        list.add(productUiDto);
        // The adapter is refreshed before the search starts, with the fragment's product map and
        // null as the third argument. Each call appends another loader row, and nothing in this
        // method removes one.
        menuAdapter.updateProducts(list, searchItemFragment.productMap, null);
        searchItemFragment.searchMenu(searchItemFragment.searchText);
    }
}
