/*
 * Kind 0 passes a Constructor and a Throwable to ConstructorExceptions, and kind 1 passes an
 * OfferDetailFragment and an Event to OfferDetailFragment.L0. Any other kind turns a
 * KTypeProjection into type-argument text.
 */
package app.core.common.shared.support.util

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment
import java.lang.reflect.Constructor
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Function that routes its argument to one of several handlers, chosen by [kind].
 */
class DispatchFunction3(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // If target or p1 has the wrong type for the kind, the cast throws ClassCastException.
        return when (kind) {
            0 -> ConstructorExceptions.handleConstructorException(target as Constructor<*>, p1 as Throwable)
            1 -> OfferDetailFragment.L0(target as OfferDetailFragment, p1 as Event<*>)
            else -> {
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, which renders as "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // TypeReference types are formatted by their own e(true), and other types use
                    // toString(). An OUT projection of type T therefore reads "out T".
                    val text = (type as? TypeReference)?.e(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> text
                        KVariance.IN -> "in $text"
                        KVariance.OUT -> "out $text"
                    }
                }
            }
        }
    }
}
