/*
 * Shows progressive coupons in a RecyclerView list adapter, one row per coupon, with a progress
 * bar toward each coupon's minimum cart amount. onCreateViewHolder inflates the row and binds its
 * child views by hand, failing at once if any is missing. onBindViewHolder then styles the row
 * either as a prompt to add more to the cart or as an apply/remove control. The adapter-wide
 * discount is subtracted from every coupon's subtotal before comparisons, so a change to it shows
 * only after rows are rebound. Clicks go to listener classes that look the coupon up again by the
 * holder's current position.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewBindingHelper

import com.sydevan.me.App
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.CustomTypefaceSpan
import com.sydevan.me.util.GlideWrapper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.kfc.egypt.R

/**
 * Every row is sized to 90 percent of containerWidth; listener receives row actions and may be
 * null, in which case the coupon click handler skips the apply callback.
 */
class ProgressiveCouponAdapter(
    val containerWidth: Int,
    val listener: CouponActionListener?
) :
    ListAdapter<ProgressiveCoupon?, ProgressiveCouponAdapter.CouponViewHolder>(
        ProgressiveCouponDiffCallback()
    ) {

    /**
     * Subtracted from each coupon's cart subtotal in onBindViewHolder; the default of zero leaves
     * subtotals unchanged.
     */
    var discount:Float = 0f
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view =
            LayoutInflaterUtil.inflate(
                parent,
                R.layout.row_inflate_progressive_coupon,
                parent,
                false
            )

        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = R.id.child_content_container
        // The two containers and the image frame are only checked for presence and are not passed
        // to the binding.
        if (ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.child_content_container) != null) {
            missingId = R.id.cons_detail
            if (ViewBindingHelper.findChildViewById<ConstraintLayout>(view, R.id.cons_detail) != null) {
                missingId = R.id.frame_item_image
                if (ViewBindingHelper.findChildViewById<FrameLayout>(view, R.id.frame_item_image) != null) {
                    missingId = R.id.iv_coupon_free_image
                    val freeImage = ViewBindingHelper.findChildViewById<ImageView>(view, R.id.iv_coupon_free_image)
                    if (freeImage != null) {
                        missingId = R.id.iv_coupon_item_image
                        val itemImage = ViewBindingHelper.findChildViewById<ImageView>(view, R.id.iv_coupon_item_image)
                        if (itemImage != null) {
                            missingId = R.id.iv_next_icon
                            val nextIcon = ViewBindingHelper.findChildViewById<ImageView>(view, R.id.iv_next_icon)
                            if (nextIcon != null) {
                                missingId = R.id.iv_tick_icon
                                val tickIcon = ViewBindingHelper.findChildViewById<ImageView>(view, R.id.iv_tick_icon)
                                if (tickIcon != null) {
                                    missingId = R.id.progressive_indicator
                                    val progressIndicator = ViewBindingHelper.findChildViewById<LinearProgressIndicator>(
                                        view,
                                        R.id.progressive_indicator
                                    )
                                    if (progressIndicator != null) {
                                        missingId = R.id.shimmer_layout
                                        val shimmerLayout = ViewBindingHelper.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer_layout)
                                        if (shimmerLayout != null) {
                                            missingId = R.id.tv_apply_btn
                                            val applyButton = ViewBindingHelper.findChildViewById<AppCompatTextView>(view, R.id.tv_apply_btn)
                                            if (applyButton != null) {
                                                missingId = R.id.tv_coupon_name
                                                val nameText = ViewBindingHelper.findChildViewById<TextView>(view, R.id.tv_coupon_name)
                                                if (nameText != null) {
                                                    missingId = R.id.tv_coupon_status
                                                    val statusText = ViewBindingHelper.findChildViewById<TextView>(view, R.id.tv_coupon_status)
                                                    if (statusText != null) {
                                                        // The root itself must be a FrameLayout, or this
                                                        // cast fails.
                                                        val binding = CouponItemBinding(
                                                            view as FrameLayout, freeImage, itemImage, nextIcon, tickIcon,
                                                            progressIndicator, shimmerLayout, applyButton, nameText, statusText
                                                        )
                                                        return CouponViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val binding = holder.binding

        binding.root.requestLayout()
        // Width is set on every bind because holders are recycled; with a containerWidth of 1000
        // each row becomes 900 wide.
        binding.root.layoutParams.width = (containerWidth * 0.9).toInt()

        // Items are declared nullable, but a null item at a bound position throws here.
        val coupon = getCurrentList().get(position)!!

        binding.nameText.text = coupon.ruleName
        // Icons and status colour are reset before the branches below so that a recycled row does
        // not keep the state of its previous coupon.
        binding.nextIcon.visibility = View.INVISIBLE
        binding.tickIcon.visibility = View.GONE

        binding.statusText.setTextColor(
            ContextCompat.getColor(ContextResources.create(binding.statusText.context).context, R.color.c_393f52)
        )
        // Example: a subtotal of 80 with a discount of 10 gives 70, which is below a minimum of
        // 100, so the add-more branch runs with a needed amount of 30.
        val cartSubTotalAmount =
            coupon.cartSubTotalAmount - discount
        if (cartSubTotalAmount < coupon.minCartAmount) {
            binding.nextIcon.visibility = View.VISIBLE
            binding.applyButton.visibility = View.GONE

            val rawMessage = ContextResources.create(binding.applyButton.context)
                .getString2(R.string.s_progressive_add_item_worth)

            val neededAmount = coupon.minCartAmount - cartSubTotalAmount

            val highlightColor = ContextCompat.getColor(
                ContextResources.create(binding.applyButton.context).context, R.color.redColorOne
            )

            // Format the numerical part
            val neededAmountString = StringUtils2.formatAmount(neededAmount.toFloat())

            val currencySymbol: String = SessionStore.getCurrency().orEmpty()

            // The string resource takes the amount and then the currency as its two arguments.
            val worthMessage = String.format(
                rawMessage,
                neededAmountString, currencySymbol
            )

            // The amount together with the currency, ready to be inserted into the message
            val amountWithCurrencySpannable: SpannableStringBuilder =
                AppUtils.withCurrencyPrefix(neededAmountString)

            // The segment to replace: the amount and the currency separated by a space
            val unformattedSegment = Interpolation.join(neededAmountString, " ", currencySymbol)

            // The search succeeds only if the formatted message holds the amount, one space and
            // the currency exactly as joined above; any other arrangement gives -1 and the
            // unstyled branch.
            val segmentStartIndex: Int = worthMessage.indexOf(unformattedSegment)
            if (segmentStartIndex == -1) {
                // Segment not found: plain message without styling
                binding.statusText.text = SpannableStringBuilder(worthMessage)
            } else {
                val segmentEndIndex = segmentStartIndex + unformattedSegment.length
                val finalSpannableBuilder =
                    SpannableStringBuilder(worthMessage)

                // Replace the plain segment with the prepared spannable
                finalSpannableBuilder.replace(
                    segmentStartIndex, segmentEndIndex,
                    amountWithCurrencySpannable
                )
                amountWithCurrencySpannable.length

                // Locate the amount inside the inserted text
                val replacementString: String = amountWithCurrencySpannable.toString()
                val amountStartInSegment = replacementString.indexOf(neededAmountString)

                if (amountStartInSegment != -1) {
                    // Indices of the amount in the final message
                    val absoluteAmountStart = segmentStartIndex + amountStartInSegment
                    val absoluteAmountEnd = absoluteAmountStart + neededAmountString.length
                    val customFont = FontLoader.getFont(
                        R.font.rubik_bold,
                        App.getAppContext()
                    )
                    // If the font cannot be loaded, the amount is still coloured, just without the
                    // custom font.
                    if (customFont != null) {
                        finalSpannableBuilder.setSpan(
                            CustomTypefaceSpan(customFont),
                            absoluteAmountStart,
                            absoluteAmountEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Highlight color for the amount
                    finalSpannableBuilder.setSpan(
                        ForegroundColorSpan(highlightColor),
                        absoluteAmountStart,
                        absoluteAmountEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    finalSpannableBuilder.setSpan(
                        RelativeSizeSpan(1.0f),
                        absoluteAmountStart,
                        absoluteAmountEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                binding.statusText.text = finalSpannableBuilder
            }


        } else {
            binding.applyButton.visibility = View.VISIBLE
            // Only selected coupons get a status: green with a tick when the offer is valid,
            // orange without one when it is not; unselected coupons show empty status text.
            if (coupon.isSelected) {
                if (coupon.isValidOffer()) {
                    binding.tickIcon.visibility = View.VISIBLE
                    binding.statusText.setTextColor(
                        ContextCompat.getColor(
                            ContextResources.create(binding.statusText.context).context, R.color.greenColorOne
                        )
                    )
                    binding.statusText.text =
                        ContextResources.create(binding.statusText.context).getString2(R.string.offer_applied)
                } else {
                    binding.tickIcon.visibility = View.GONE
                    binding.statusText.setTextColor(
                        ContextCompat.getColor(
                            ContextResources.create(binding.statusText.context).context, R.color.orangeColorOne
                        )
                    )
                    binding.statusText.text =
                        ContextResources.create(binding.statusText.context).getString2(R.string.offer_not_applied)
                }
            } else {
                binding.statusText.setText("")
            }

        }
        val isSelected = coupon.isSelected
        // Shimmer runs only on unselected rows and stops once the coupon is selected, when the
        // button text switches from apply to remove.
        if (!isSelected) {

            binding.shimmerLayout.startShimmer()
            binding.applyButton.text =
                ContextResources.create(binding.applyButton.context).getString2(R.string.apply)
        } else {

            binding.shimmerLayout.stopShimmer()
            binding.applyButton.text =
                ContextResources.create(binding.applyButton.context).getString2(R.string.remove)
        }

        binding.applyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        binding.applyButton.isSelected = coupon.isSelected


        // The max is the minimum cart amount truncated to an integer, so 99.9 becomes 99; progress
        // is reset first so a recycled row's old value does not remain.
        binding.progressIndicator.max = coupon.minCartAmount.toInt()
        binding.progressIndicator.progress= 0
        val progress = coupon.cartSubTotalAmount - discount

        // Progress is capped at the max: with a max of 100, a discounted subtotal of 120 shows 100
        // while 70 shows 70; animation is off, so the bar jumps straight to the value.
        if (progress >= binding.progressIndicator.max) {
            binding.progressIndicator.setProgress(
                binding.progressIndicator.max, false
            )
        } else {
            binding.progressIndicator.setProgress(progress.toInt(), false)
        }
        // A blank free item icon means the regular item image is loaded from iconUrl as given;
        // otherwise the free item icon is joined to the stored image base URL and shown circular.
        if (StringUtils2.isBlank(coupon.freeItemIcon)) {
            binding.freeImage.visibility = View.GONE
            binding.itemImage.visibility = View.VISIBLE

            val url = coupon.iconUrl
            // When the URL is null, no request is made and the image view is left as it was.
            if (url != null) {
                val request = GlideWrapper.GlideRequestBuilder()
                request.sourceKey = url
                request.imageUrl = url
                request.placeholder = ContextCompat.getDrawable(
                    ContextResources.create(App.getAppContext()).context, R.drawable.placeholder_bg
                )
                request.errorDrawable = ContextCompat.getDrawable(
                    ContextResources.create(App.getAppContext()).context, R.drawable.placeholder_bg
                )
                request.isCircular = false
                request.into(binding.itemImage)
            }
        } else {
            binding.freeImage.visibility = View.VISIBLE
            binding.itemImage.visibility = View.GONE

            val free = coupon.freeItemIcon
            if (free != null) {
                val request = GlideWrapper.GlideRequestBuilder()
                request.sourceKey = free
                request.imageUrl = ImageUrlBuilder.build(
                    PrefManager.getInstance()
                        .getImageBaseUrl(), free
                )
                request.placeholder = ContextCompat.getDrawable(
                    ContextResources.create(App.getAppContext()).context, R.drawable.placeholder_bg
                )
                request.errorDrawable = ContextCompat.getDrawable(
                    ContextResources.create(App.getAppContext()).context, R.drawable.placeholder_bg
                )
                request.isCircular = true
                request.priority = 1
                request.into(binding.freeImage)
            }

        }

        // Handlers receive the holder rather than the position, so the coupon is looked up at
        // click time from the holder's current adapter position.
        binding.applyButton.setOnClickListener(
            DispatchingClickListener(
                3, this, holder
            )
        )
        // Code 4 reaches the default branch of MultiTypeClickListener, which calls onApplyClick
        // with the row position, the coupon and the status text shown at that moment.
        binding.nextIcon.setOnClickListener(
            MultiTypeClickListener(
                4, this, holder
            )
        )
    }

    /**
     * Callbacks for row actions; onApplyClick receives the status text as displayed when the click
     * happened.
     */
    interface CouponActionListener {
        fun onApplyClick(position: Int, coupon: ProgressiveCoupon?, status: String)

        fun onCouponClick(position: Int, coupon: ProgressiveCoupon?)

        fun onNextIconClick(coupon: ProgressiveCoupon?)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter; binding exposes the child
     * views found in onCreateViewHolder.
     */
    inner class CouponViewHolder(val binding: CouponItemBinding) : RecyclerView.ViewHolder(binding.root)
}
