/*
 * Routes a one-argument callback to one of several handlers chosen by kind, casting target and the
 * argument to the types that handler expects. Kind 0 handles an account-deletion result. Kind 1
 * passes extra-points data to the loyalty home fragment. Kind 3 pushes QR configuration errors
 * into the map fragment's reader view. Kind 2 hands target and argument to HttpClient.b, and every
 * other value hands them to TripleSerializer.a. A kind that does not match its target fails with a
 * ClassCastException.
 */
package app.core.common.shared.support.util

import com.sydevan.me.App
import com.pelrolia.sdk.domain.model.member.response.member.ExtraPointsModelResponse
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment
import com.torlevex.api.model.base.Event
import com.torlevex.qr.model.QRConfigErrors
import com.torlevex.qr.ui.QRCodeReaderView
import io.ktor.client.HttpClient
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

class CallbackRouter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch returns its handler's result; branches 0 and 3 return Unit.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val event = o as Event<Int>
            val fragment = target as DeleteAccountFeedbackFragment
            with(fragment) {
                // The progress dialog is dismissed first, even when the event was already handled
                // or did not succeed.
                host?.showProgressDialog(false)
                if (!event.isAlreadyHandled) {
                    val data = event.data
                    // Only a payload equal to 200 counts as success. A null or 500 payload skips
                    // logging, analytics and the host callback.
                    if (!(data == null || data != HttpsURLConnection.HTTP_OK)) {
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            viewModel.logEvent("AccountDeletedSuccessfully", null, null, null)
                        }
                        val currentViewModel = fragment.viewModel
                        if (currentViewModel != null) {
                            App.analytics.pushEvent("Account Deletion")
                        }
                        fragment.host?.onAccountDeleted()
                    }
                }
            }
            Unit
        }
        1 -> {
            HomeLoyaltyFragment.handleAmrExtraPointsResult(
                target as HomeLoyaltyFragment,
                o as ExtraPointsModelResponse,
            )
        }
        2 -> {
            HttpClient.b(target as HttpClient, o as Throwable)
        }
        3 -> {
            val errors = o as QRConfigErrors
            val binding = (target as MapStoreSelectionFragment).binding
            val readerView: QRCodeReaderView? = binding?.qrScannerLayout?.qrCodeReaderView
            if (readerView != null) {
                readerView.createConfigErrors = errors
            }
            Unit
        }
        else -> {
            TripleSerializer.a(target as TripleSerializer, o as ClassSerialDescriptorBuilder)
        }
    }
}
