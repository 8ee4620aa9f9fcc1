package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.Unit
import kotlin.jvm.internal.Ref

class LiveDataBinder(
    mapper: (Any?) -> Any?,
    val ref1: Ref.ObjectRef<Any?>,
    val ref2: MediatorLiveData<Any?>) : Function1<Any?, Unit> {

    val fn: Function1<Any?, Any?> = mapper

    override fun invoke(p1: Any?): kotlin.Unit {
        val newSource = fn.invoke(p1) as LiveData<Any?>?
        val currentSource = ref1.element
        // Getting the same source again is a no-op, so ref2 is not subscribed twice.
        if (currentSource !== newSource) {
            if (currentSource != null) {
                // The old source is removed before the new one is added, so at most one mapped
                // source feeds ref2.
                ref2.removeSource(currentSource as LiveData<Any?>)
            }

            ref1.element = newSource
            if (newSource != null) {
                ref2.addSource(newSource) { ref2.value = it }
            }
        }
        return Unit
    }
}
