package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.internal.Ref

class LiveDataBinder(
    mapper: (Any?) -> Any?,
    val sourceRef: Ref.ObjectRef<Any?>,
    val mediator: MediatorLiveData<Any?>) : Function1<Any?, Unit> {

    val fn: Function1<Any?, Any?> = mapper

    override fun invoke(p1: Any?): kotlin.Unit {
        val newSource = fn.invoke(p1) as LiveData<Any?>?
        val currentSource = sourceRef.element
        // Getting the same source again is a no-op, so mediator is not subscribed twice.
        if (currentSource !== newSource) {
            if (currentSource != null) {
                // The old source is removed before the new one is added, so at most one mapped
                // source feeds mediator.
                mediator.removeSource(currentSource as LiveData<Any?>)
            }

            sourceRef.element = newSource
            if (newSource != null) {
                mediator.addSource(newSource) { mediator.value = it }
            }
        }
        return Unit
    }
}
