package app.core.common.shared.support.util

import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.search.SearchResponse
import io.reactivex.functions.BiFunction

/** Pairs the menu price response with the upsell products response. */
class UpsellPriceZipper :
    BiFunction<Result<List<MenuPriceModel>>, Result<SearchResponse>, Pair<Result<List<MenuPriceModel>>, Result<SearchResponse>>> {
    override fun apply(prices: Result<List<MenuPriceModel>>, upsell: Result<SearchResponse>): Pair<Result<List<MenuPriceModel>>, Result<SearchResponse>> {
        return Pair(prices, upsell)
    }
}
