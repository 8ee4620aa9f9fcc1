package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData

import androidx.lifecycle.LiveData
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.repo.MenuADPRepo
import java.util.Locale
import kotlin.jvm.internal.Ref

class MenuPriceViewModel(dependencies: MenuPriceDependencies) : CartInstructionsViewModel(dependencies) {
    val dependencies = dependencies

    init {
        // Switch-map style wiring: the mediator follows the live data produced by the handler for each source value.
        val source: LiveData<Any?> = MutableLiveValue<Any?>()
        val consumer = StoreChangeHandler(this, 3)
        // Seeds the mediator only when the source and the handler's first result both already hold
        // a value. Otherwise it starts empty.
        val mediator = if (source.isInitialized) {
            val initial = consumer.invoke(source.value) as LiveData<Any?>
            if (initial.isInitialized) {
                MediatorLiveData<Any?>(initial.value)
            } else {
                MediatorLiveData<Any?>()
            }
        } else {
            MediatorLiveData<Any?>()
        }
        val binder = LiveDataBinder(consumer, Ref.ObjectRef<Any?>(), mediator)
        // The mediator follows the source through the binder, which calls the handler with each
        // new source value.
        mediator.addSource(source, LiveDataBinderObserver(binder))
    }

    fun loadSearchItems(outLiveData: MutableLiveValue<Any?>, response: PriceConfigModel, category: String?) {
        val repo = MenuADPRepo(this.dependencies.appComponent.apiClient)
        val priceConfig = response.priceConfig
        // Requests the first page: offset 0, 20 items. The country code is upper-cased with the
        // root locale. Failures are reported to _failureResponseLiveData.
        repo.getSearchItemList(
            priceConfig, "KFC", PrefManager.getCountryCode().uppercase(Locale.ROOT), this.dependencies.getStoreCode(), "app", this.dependencies.getLanguage(), "v20", category, 0, 20,
            SearchItemsCallback(this.dependencies, outLiveData, this.failureLiveData)
        )
    }
}
