package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlevex.api.db.entity.menu.ProductTableDbDto
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Event
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/** One menu list's view model: joins the category's products with their stored states. */
class MenuListViewModel(val repository: MenuListRepository) : ViewModel() {

    /** Product table rows handed on to the list, to be joined with its products again. */
    val productsEvent = MutableLiveData<Event<List<ProductTableDbDto>>>()

    /** The stored product states keyed by product key (product id, country, language). */
    fun buildProductMap(tables: List<ProductTableDbDto>?): HashMap<String, ProductTableDbDto> {
        val map = HashMap<String, ProductTableDbDto>()
        tables?.forEach { dto -> dto.productTable?.let { map[it.productIdCountry] = dto } }
        return map
    }

    /** Hands each product its stored state (cart quantity, favorite, previously ordered). */
    fun applyProductMap(products: List<ProductUiDto>, map: HashMap<String, ProductTableDbDto>?) {
        if (map == null) return
        for (product in products) {
            map[CartSyncManager.getProductKey(product.productDbDto)]?.let { product.productTable = it.productTable }
        }
    }

    /** applyProductMap off the main thread, with each product's cart lines read again; the mapped list arrives through the returned live data. */
    fun mapProducts(products: ArrayList<ProductUiDto>, map: HashMap<String, ProductTableDbDto>?): LiveData<List<ProductUiDto>> {
        val liveData = MutableLiveData<List<ProductUiDto>>()
        Completable.fromAction {
            applyProductMap(products, map)
            products.forEach { it.cartTables = repository.appComponent.getDBManager().cartTableDao.getCartsByPrimaryId(CartSyncManager.getProductKey(it.productDbDto)) }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ liveData.postValue(products) }, ErrorConsumer())
        return liveData
    }
}
