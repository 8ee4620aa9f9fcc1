/*
 * Abstract base for order-tracking screens. onCreate reads the order, the order id and the
 * tracking target from the fragment arguments. onViewCreated gets the OrderTrackingViewModel,
 * observes its tracking LiveData and loads the rider-tracking config. bindHeaderMedia and
 * bindOrderSummary fill views passed in by the caller. The card-payment branch of bindOrderSummary
 * also needs the view model, so before onViewCreated every payment takes the non-card path.
 * onDestroy sets the view model and config back to null.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.CustomTypefaceSpan
import com.sydevan.me.util.GlideWrapper
import com.sydevan.me.util.OrderConstants.TrackOrderFor
import com.kfc.egypt.R
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel
import com.sydevan.me.riderTracking.model.RiderTrackingMediaDetail
import java.util.Locale

abstract class OrderTrackingFragment : BaseFragment2() {
    abstract fun onOrderStatusChanged(orderStatus: String?)
     var viewModel: OrderTrackingViewModel? = null
    var riderConfig: RiderTrackingConfigModel? = null
    var orderInfo: OrderInfo? = null
    var trackOrderFor: TrackOrderFor? = null
    /**
     * Moved here from the parcelled order in onCreate, which then sets the order's own field to
     * null, so later code must read it from here.
     */
    var webViewStatus: String? = null
    /**
     * Set from the order's id first, then replaced by an explicit orderId argument when one is
     * present.
     */
    var orderId: String? = null

    companion object {
        /**
         * Stops and hides the Lottie view and shows the image view on the placeholder background.
         * It is used for empty URLs and for failed animation loads.
         */
        @JvmStatic
        fun showPlaceholderHeader(lottieHeader: LottieAnimationView, ivHeader: AppCompatImageView) {
            lottieHeader.cancelAnimation()
            lottieHeader.visibility = View.GONE
            ivHeader.visibility = View.VISIBLE
            ivHeader.setBackgroundResource(R.drawable.placeholder_bg)
        }
    }

    fun bindHeaderMedia(
        lottieHeader: LottieAnimationView,
        ivHeader: AppCompatImageView,
        detail: RiderTrackingMediaDetail
    ) {
        // Both views start visible. The placeholder and plain-image branches then hide the Lottie
        // view, while the Lottie branch leaves both shown.
        lottieHeader.visibility = View.VISIBLE
        ivHeader.visibility = View.VISIBLE
        if (detail.url.isNullOrEmpty()) {
            showPlaceholderHeader(lottieHeader, ivHeader)
        } else if (detail.isLottie) {
            lottieHeader.cancelAnimation()
            // The full URL joins the stored image base URL with the relative path, and the
            // relative path also serves as Lottie's cache key.
            lottieHeader.setAnimationFromUrl(ImageUrlBuilder.build(PrefManager.getInstance().getImageBaseUrl(), detail.url), detail.url)
            lottieHeader.setBackgroundResource(R.drawable.bg_rider_tracking_header)
            lottieHeader.playAnimation()
            // A failed animation load shows the placeholder header instead.
            lottieHeader.setFailureListener { showPlaceholderHeader(lottieHeader, ivHeader) }
        } else {
            lottieHeader.cancelAnimation()
            lottieHeader.visibility = View.GONE
            // The Glide request is keyed on the relative URL and cached on disk. It shows the
            // placeholder drawable while loading and again on error.
            GlideWrapper.GlideRequestBuilder().apply {
                sourceKey = detail.url
                imageUrl = ImageUrlBuilder.build(PrefManager.getInstance().getImageBaseUrl(), detail.url)
                placeholder = ContextCompat.getDrawable(
                    ContextResources.getInstance(App.getAppContext()).context, R.drawable.placeholder_bg)
                error = ContextCompat.getDrawable(
                    ContextResources.getInstance(App.getAppContext()).context, R.drawable.placeholder_bg)
                diskCache = true
                tag = "EXPLORE_MENU"
            }.into(ivHeader)
        }
    }

    /**
     * Does nothing when orderInfo is null. The payment mode and price are set only when both the
     * country payment map and the order's payment exist.
     */
    fun bindOrderSummary(
        tvOrderNo: AppCompatTextView,
        tvPayModeSelected: AppCompatTextView,
        tvOrderMode: AppCompatTextView,
        tvOrderPrice: AppCompatTextView
    ) {
        val orderInfo = this.orderInfo
        if (orderInfo != null) {
            val appContext = App.getAppContext()
            val orderNumber = RemoteConfigReader.getLocalizedString(appContext, "getAppContext(...)",
                ContextResources, appContext, R.string.rider_tracking_order_no)
            // With a label "Order No", country "eg" and reference "123", the title reads "Order No
            // EG-123". A null country prints as "null".
            val formattedTitle = String.format(
                Locale.ENGLISH,
                "%s %s-%s",
                orderNumber,
                orderInfo.country?.uppercase(Locale.ROOT),
                orderInfo.getuOrderRef()
            )
            tvOrderNo.text = formattedTitle
            // Errors from loading fonts or applying spans are swallowed, which leaves the plain
            // title set above.
            try {
                val titleFont = FontLoader.getFont(R.font.rubik_medium, App.getAppContext())
                val contentFont = FontLoader.getFont(R.font.rubik_semi_bold, App.getAppContext())
                val spannable = SpannableStringBuilder(tvOrderNo.text.toString())
                // The first span covers the label. The second starts one past it to skip the space
                // and runs to the end. For "Order No EG-123" the spans cover 0–8 and 9–15.
                spannable.setSpan(
                    CustomTypefaceSpan(titleFont),
                    0,
                    orderNumber.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    CustomTypefaceSpan(contentFont),
                    orderNumber.length + 1,
                    tvOrderNo.text.toString().length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tvOrderNo.text = spannable
            } catch (e: Exception) {
                // No-op
            }

            val countryConstants = AppHelper.getCountryConstants()
            val paymentMethodHashMap = countryConstants?.paymentMethodHashmap
            if (paymentMethodHashMap != null && orderInfo.payment != null) {
                // A payment counts as card only when a view model exists and the payment's group
                // id equals the configured card group id. Card payments show the display name and
                // an AppHelper label. Other payments hide tvPayModeSelected and show the mapped
                // code or name.
                val paymentModeText: CharSequence?
                if (viewModel != null && orderInfo.payment.paymentMethodGroupId ==
                    viewModel!!.repository.settings.config.getCardPaymentGroupId()) {
                    tvPayModeSelected.visibility = View.VISIBLE
                    tvPayModeSelected.text = AppHelper.getPaymentDisplayName(orderInfo.payment.name)
                    paymentModeText = if (orderInfo.payment.paymentGroupCode != null) {
                        AppHelper.getPaymentModeLabel(orderInfo.payment.paymentGroupCode)
                    } else {
                        AppHelper.getPaymentModeLabel(orderInfo.payment.name)
                    }
                } else {
                    tvPayModeSelected.visibility = View.GONE
                    if (orderInfo.payment.paymentGroupCode != null) {
                        // The group code is looked up in the country map, falling back to the raw
                        // code. It is uppercased with a colon, so an unmapped "cod" becomes
                        // "COD:".
                        val mappedGroupCode =
                            paymentMethodHashMap[orderInfo.payment.paymentGroupCode] ?: orderInfo.payment.paymentGroupCode
                        paymentModeText = mappedGroupCode!!.uppercase(Locale.ROOT) + ":"
                    } else {
                        val mappedName =
                            paymentMethodHashMap[orderInfo.payment.name] ?: orderInfo.payment.name
                        paymentModeText = mappedName!!.uppercase(Locale.ROOT) + ":"
                    }
                }
                tvOrderMode.text = paymentModeText
                PriceFormatter.setPrice(orderInfo.payment.amount, tvOrderPrice)
            }
        }
    }

    /**
     * Declared final, so subclasses cannot replace this argument parsing.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey("data")) {
                orderInfo = arguments.getParcelable("data")
                webViewStatus = orderInfo?.webViewStatus
                orderInfo?.webViewStatus = null
                orderId = orderInfo?.orderId
            }
            // An explicit orderId argument takes precedence over the id inside the parcelled
            // order.
            if (arguments.containsKey("orderId")) {
                orderId = arguments.getString("orderId")
            }
            // A missing order_for key defaults to SELF. With no arguments at all, trackOrderFor
            // stays null.
            trackOrderFor = if (arguments.containsKey("order_for")) {
                arguments.getSerializable("order_for") as TrackOrderFor?
            } else {
                TrackOrderFor.SELF
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
        riderConfig = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The view model is scoped to this fragment. Updates are observed against the view
        // lifecycle, so delivery stops when the view is destroyed.
        viewModel = ViewModelProvider(this).get(OrderTrackingViewModel::class.java)
        viewModel!!.trackingLiveData.observe(viewLifecycleOwner) { EventCallback(this, 1).invoke(it) }
        riderConfig = viewModel!!.getRiderTrackingConfig()
    }
}
