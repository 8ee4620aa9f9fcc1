package com.pelrolia.sdk.presentation.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.extentions.setBackgroundDim
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.databinding.LoyaltyFailureDialogBinding
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkBinding
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemStepsBinding
import com.pelrolia.sdk.databinding.LoyaltyOfferPopupBinding
import com.pelrolia.sdk.databinding.LoyaltyRedeemSuccessDialogBinding
import com.pelrolia.sdk.databinding.LoyaltyVoucherDetailPopupBinding
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.ExtraJsonData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyFaqAdapter

/**
 * The loyalty popups. Each one is dismissed before its listener is told which way it was left.
 */
object LoyaltyDialogUtils {

    private fun dialogOf(context: Context, root: View): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(root)
        dialog.setBackgroundDim()
        return dialog
    }

    /**
     * header is shown above the title when not empty. The terms link shows only with showTerms and
     * the close icon only with showCross. A missing or finishing activity gets no dialog.
     */
    fun showFailureDialog(
        activity: Activity?, title: String?, message: String?, header: String?, buttonText: String?,
        showTerms: Boolean, showCross: Boolean, listener: loyaltyFailureDialogListener
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val binding = LoyaltyFailureDialogBinding.inflate(LayoutInflater.from(activity))
        val dialog = dialogOf(activity, binding.root)
        dialog.setCancelable(false)
        binding.tvHeader.text = header
        binding.tvHeader.visibility = if (TextUtils.isEmpty(header)) View.GONE else View.VISIBLE
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.btnPositive.text = buttonText
        binding.tvTerms.visibility = if (showTerms) View.VISIBLE else View.GONE
        binding.ivClose.visibility = if (showCross) View.VISIBLE else View.GONE
        binding.btnPositive.setOnClickListener {
            dialog.dismiss()
            listener.positiveButtonClicked()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
            listener.crossButtonClicked()
        }
        binding.tvTerms.setOnClickListener {
            dialog.dismiss()
            listener.termsConditionClicked()
        }
        dialog.show()
    }

    /**
     * Redeem is offered only when the store is enabled and the points cover the reward.
     */
    fun openRedeemOfferDialog(
        context: Context, reward: Reward, points: Int, language: String, isStoreEnabled: Boolean,
        listener: LoyaltyCommonListener
    ) {
        val binding = LoyaltyOfferPopupBinding.inflate(LayoutInflater.from(context))
        val dialog = dialogOf(context, binding.root)
        LoyaltyUtils.loadImages(binding.ivOffer, reward.imageUrl, R.drawable.product_placeholder)
        binding.tvOfferName.text = reward.getLocalizedHeading(language)
        binding.tvOfferDesc.text = reward.getLocalizedSubHeading(language)
        binding.tvPoints.text = "${reward.pointsNeeded} ${context.getString(R.string.points)}"
        binding.btnRedeem.isEnabled = isStoreEnabled && points >= reward.pointsNeeded
        binding.btnRedeem.setOnClickListener {
            dialog.dismiss()
            listener.positiveAction()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
            listener.negativeAction()
        }
        dialog.show()
    }

    /**
     * The coupon can be copied; apply is hidden for a voucher that is already applied.
     */
    fun openVoucherDetailDialog(
        context: Context, voucher: Voucher, language: String, isApplied: Boolean,
        listener: LoyaltyCommonListener
    ) {
        val binding = LoyaltyVoucherDetailPopupBinding.inflate(LayoutInflater.from(context))
        val dialog = dialogOf(context, binding.root)
        LoyaltyUtils.loadImages(binding.ivVoucher, voucher.rewardInfo?.imageUrl, R.drawable.product_placeholder)
        binding.tvVoucherName.text = voucher.rewardInfo?.getLocalizedHeading(language)
        binding.tvVoucherDesc.text = voucher.rewardInfo?.getLocalizedSubHeading(language)
        binding.tvCouponCode.text = voucher.couponCode
        binding.tvExpiry.text = LoyaltyUtils.getExpiryString(context, voucher.expiresDate)
        binding.btnApply.visibility = if (isApplied) View.GONE else View.VISIBLE
        binding.ivCopy.setOnClickListener {
            LoyaltyUtils.copyToClipBoard(voucher.couponCode ?: "", context)
        }
        binding.btnApply.setOnClickListener {
            dialog.dismiss()
            listener.positiveAction()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
            listener.negativeAction()
        }
        dialog.show()
    }

    /**
     * The timer row shows only with a coupon expiry. "Got it" applies the coupon, the close icon
     * leaves it.
     */
    fun showOfferAppliedDialog(
        context: Context?, couponCode: String?, extraJson: ExtraJsonData?, couponExpiry: String?,
        tnc: String?, listener: LoyaltyCommonListener
    ) {
        if (context == null) {
            return
        }
        val binding = LoyaltyRedeemSuccessDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = dialogOf(context, binding.root)
        binding.tvCouponCode.text = couponCode
        binding.tvSuccessMsg.text = if (TextUtils.isEmpty(tnc)) extraJson?.couponType else tnc
        binding.clTimerView?.visibility = if (TextUtils.isEmpty(couponExpiry)) View.GONE else View.VISIBLE
        binding.tvTimerValue?.text = couponExpiry
        binding.ivCopy.setOnClickListener {
            LoyaltyUtils.copyToClipBoard(couponCode ?: "", context)
        }
        binding.tvGotIt.setOnClickListener {
            dialog.dismiss()
            listener.positiveAction()
        }
        binding.ivClose?.setOnClickListener {
            dialog.dismiss()
            listener.negativeAction()
        }
        dialog.show()
    }

    /**
     * Tells the user the voucher is kept for later and how to use it. The button explores the
     * menu, the link opens the programme's FAQ.
     */
    fun showNoItemInCartBottomSheet(
        activity: Activity?, popUp: VoucherPopUp?, language: String, voucher: Voucher,
        listener: loyaltyFailureDialogListener
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val sheet = BottomSheetDialog(activity)
        val root = LayoutInflater.from(activity).inflate(R.layout.loyalty_no_item_in_cart_sheet, null)
        sheet.setContentView(root)
        root.findViewById<AppCompatTextView>(R.id.tv_title)!!.text = popUp?.title
        root.findViewById<AppCompatTextView>(R.id.tv_voucher_name)!!.text =
            voucher.rewardInfo?.getLocalizedHeading(language) ?: voucher.couponCode
        val steps = root.findViewById<LinearLayout>(R.id.ll_steps)!!
        popUp?.steps?.forEachIndexed { i, step ->
            val stepBinding = LoyaltyHowItWorkItemStepsBinding.inflate(LayoutInflater.from(activity))
            stepBinding.tvStep.text = "${i + 1} - "
            stepBinding.tvStepDetails.text = LoyaltyUtils.getBoldedText(step)
            steps.addView(stepBinding.root)
        }
        val button = root.findViewById<AppCompatTextView>(R.id.btn_explore_menu)!!
        button.text = popUp?.buttonText
        button.setOnClickListener {
            sheet.dismiss()
            listener.positiveButtonClicked()
        }
        root.findViewById<View>(R.id.tv_faq)!!.setOnClickListener {
            sheet.dismiss()
            listener.termsConditionClicked()
        }
        root.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
            sheet.dismiss()
            listener.crossButtonClicked()
        }
        sheet.show()
    }

    /**
     * One expandable row per FAQ entry, the first one open.
     */
    fun showHowItWorksBottomSheet(context: Context, faqList: LoyaltyFaqList) {
        val sheet = BottomSheetDialog(context)
        val binding = LoyaltyHowItWorkBinding.inflate(LayoutInflater.from(context))
        sheet.setContentView(binding.root)
        binding.rvHowItWorks.layoutManager = LinearLayoutManager(context)
        binding.rvHowItWorks.adapter = LoyaltyFaqAdapter(faqList)
        binding.ivClose.setOnClickListener {
            sheet.dismiss()
        }
        sheet.show()
    }

    /** The screen's width in pixels, which dialogs are sized against. */
    val screenWidth: Int
        get() = android.content.res.Resources.getSystem().displayMetrics.widthPixels

    /** Asks to replace the coupon held (shown by its name, else its code) with another; only one can be used. */
    fun showReplaceCouponDialog(
        activity: Activity?, title: String?, message: String?, buttonText: String?, couponCode: String?,
        couponName: String?, listener: loyaltyFailureDialogListener
    ) = showFailureDialog(activity, title, message, couponName ?: couponCode, buttonText, false, true, listener)

    /** Fills an offer's details section: one numbered row per line, ##-marked parts in bold. */
    fun setAllOfferDetails(llOfferDetails: LinearLayout, values: List<String>) {
        llOfferDetails.removeAllViews()
        values.forEachIndexed { i, value ->
            val row = LoyaltyHowItWorkItemStepsBinding.inflate(LayoutInflater.from(llOfferDetails.context))
            row.tvStep.text = "${i + 1} - "
            row.tvStepDetails.text = LoyaltyUtils.getBoldedText(value)
            llOfferDetails.addView(row.root)
        }
    }

    /** The redeem button of a reward's details screen (or of its popup) was pressed. */
    fun fireLoyaltyRewardsDetailCTAClicked(reward: Reward, language: String, fromPopUp: Boolean) =
        LoyaltyTreasureDataEvents.trackLoyaltyRewardDetailsEvent(
            "ClickedRedeemNow", reward.getLocalizedHeading(language), reward.id?.toString(), "Clicked",
            if (fromPopUp) "reward_popup" else "reward_details"
        )
}
