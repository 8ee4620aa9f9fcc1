/*
 * Function object whose result depends on kind. Kind 0 treats the receiver as an IntRef, the
 * argument as a readable channel and the input as a ByteBuffer, and returns BufferViewJvmKt.b's
 * result. Any other kind returns handleTransactionData's result for the fragment, deal and event.
 */
package app.core.common.shared.support.util

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment

import io.ktor.util.BufferViewJvmKt

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel

import kotlin.jvm.internal.Ref

class SwitchFunction(
    val kind: Int,
    val receiver: Any,
    val argument: Any
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val p2 = argument
        val owner = receiver
        when (kind) {
            0 -> return BufferViewJvmKt.b(
                owner as Ref.IntRef,
                p2 as ReadableByteChannel,
                p1 as ByteBuffer
            )

            else -> {
                // If any of these casts does not match the stored values, it throws
                // ClassCastException before the handler runs.
                p2 as SuperDeal
                p1 as Event<Any>
                owner as OfferDetailFragment
                return OfferDetailFragment.handleTransactionData(owner, p2, p1)
            }
        }
    }

}
