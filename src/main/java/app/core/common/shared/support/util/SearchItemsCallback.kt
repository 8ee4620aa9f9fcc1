package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.search.SearchResponse

/** Answer of the menu search: the found products go out as menu rows, a failure to the failure stream. */
class SearchItemsCallback(
    val dependencies: MenuPriceDependencies,
    val liveData: MutableLiveValue<Any?>,
    val failureLiveData: MutableLiveData<Event<FailureResponse>>,
) : ResponseListener<SearchResponse> {
    override fun success(result: Result<SearchResponse>) {
        if (!result.isSuccessful || result.data == null) {
            if (result.failureResponse != null) failureLiveData.postValue(Event(result.failureResponse))
            return
        }
        val rows = ArrayList<ProductUiDto>()
        result.data.getmProductList()?.forEach { product ->
            val row = ProductUiDto()
            row.productDbDto = product
            rows.add(row)
        }
        liveData.postValue(Event(rows))
    }
}
