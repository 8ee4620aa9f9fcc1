package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlevex.api.db.entity.menu.ProductTableDbDto
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Event
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/** A product list's view model (search): joins the listed products with their stored states. */
class ProductViewModel(val repository: ProductModule) : ViewModel() {

    /** The stored product states keyed by product key (product id, country, language). */
    fun toProductMap(tables: List<ProductTableDbDto>?): HashMap<String, ProductTableDbDto> {
        val map = HashMap<String, ProductTableDbDto>()
        tables?.forEach { dto -> dto.productTable?.let { map[it.productIdCountry] = dto } }
        return map
    }

    /** Hands each product its stored state off the main thread; the list arrives once, as an event. */
    fun mergeProducts(products: List<ProductUiDto>?, map: HashMap<String, ProductTableDbDto>?): LiveData<Event<List<ProductUiDto>?>> {
        val liveData = MutableLiveData<Event<List<ProductUiDto>?>>()
        Completable.fromAction {
            if (products != null && map != null) for (product in products) {
                map[CartSyncManager.getProductKey(product.productDbDto)]?.let { product.productTable = it.productTable }
            }
        }.subscribeOn(Schedulers.io()).subscribe({ liveData.postValue(Event(products)) }, ErrorConsumer())
        return liveData
    }
}
