package app.core.common.shared.support.util

import androidx.lifecycle.LiveData

/** Maps each new value of the search view-model's source to the live data the mediator follows: one that carries that value. */
class StoreChangeHandler(val viewModel: MenuPriceViewModel, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): LiveData<Any?> = MutableLiveValue(p1)
}
