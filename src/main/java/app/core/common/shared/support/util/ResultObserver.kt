/*
 * Forwards stream results to LiveData. A result with data is cast to CategoryModel and posted to
 * the target LiveStringData. A result with only a failure response is wrapped in an Event and
 * posted to the owner CartViewModel's errorEvent. Subscription, errors and completion are ignored.
 */
package app.core.common.shared.support.util

import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.menu.CategoryModel

class ResultObserver : StreamObserver<Any?> {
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

    override fun onSubscribe(disposable: DisposableResource?) {}

    override fun onNext(o: Any?) {
        val result = o as Result<*>?
        if (result != null && result.data != null) {
            val data = result.data as CategoryModel
            (target as LiveStringData).postValue(data)
        } else if (result != null && result.failureResponse != null) {
            (owner as CartViewModel).errorEvent.postValue(Event(result.failureResponse))
        }
    }

    override fun onError(e: Throwable?) {}
    override fun onComplete() {}
}
