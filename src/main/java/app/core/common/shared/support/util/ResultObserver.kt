package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.menu.CategoryModel

/**
 * onNext casts target to LiveStringData and owner to CartViewModel, which matches the second
 * constructor.
 */
class ResultObserver : StreamObserver<Any?>, Observer<Any?> {
    val owner: Any?
    val target: Any?

    constructor(target: AccountSource?, accountId: String) {
        this.target = target
        this.owner = "inApp:${accountId}"
    }

    constructor(owner: CartViewModel?, target: LiveStringData?) {
        this.owner = owner
        this.target = target
    }

    /** As the track order status screen's observer (kind 5) of its order details. */
    constructor(target: TrackOrderStatusFragment, kind: Int) {
        this.target = target
        this.owner = kind
    }

    /** Kind 5: the track order status screen shows the order's fetched details. */
    override fun onChanged(value: Any?) {
        val fragment = target as TrackOrderStatusFragment
        fragment.hideProgressDialog()
        fragment.orderInfo = (value as OrderInfo?) ?: return
        fragment.bindOrderInfo()
    }

    override fun onSubscribe(disposable: DisposableResource?) {}

    override fun onNext(o: Any?) {
        // Data takes priority over failureResponse. A null result, or one with neither, is
        // ignored.
        val result = o as Result<*>?
        if (result != null && result.data != null) {
            val data = result.data as CategoryModel
            (target as LiveStringData).postValue(data)
        } else if (result != null && result.failureResponse != null) {
            (owner as CartViewModel).errorEvent.postValue(Event(result.failureResponse))
        }
    }

    /**
     * Errors and completion are ignored; only onNext posts values.
     */
    override fun onError(e: Throwable?) {}
    override fun onComplete() {}
}
