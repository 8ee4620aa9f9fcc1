/*
 * Binds one promotion card in the deals list: label, background, description, highlighted coupon
 * code, Apply state, minimum-order message and special instructions. bindPromotion decides between
 * three Apply states: already applied, not available for the selected order type, or applicable.
 * For the applied and applicable states it may call updateMinOrderMessage, which can override the
 * enabled flag set before it. The applied state is read from the applied deal and coupon code
 * stored in PrefManager, so the card reflects whatever those preferences hold at bind time.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;
import com.torlevex.api.model.promotions.Deal;

import java.util.List;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.AppUtils;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.FontLoader;
import app.core.common.shared.support.util.OnClickDispatcher;
import app.core.common.shared.support.util.TermsClickListener;
import app.core.common.shared.support.util.StringUtils2;

public class PromotionViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.tv_offer_header)
    AppCompatTextView tvOfferHeader;

    @BindView(R.id.tv_offer_desc)
    AppCompatTextView tvOfferDesc;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.tv_offer_apply)
    AppCompatTextView tvOfferApply;

    @BindView(R.id.tv_offer_tc)
    AppCompatTextView tvOfferTc;

    @BindView(R.id.tv_coupon_code)
    AppCompatTextView tvCouponCode;

    @BindView(R.id.tv_mov)
    AppCompatTextView tvMov;

    @BindView(R.id.ll_special_instructions)
    LinearLayout llSpecialInstructionContainer;

    @BindView(R.id.cl_coupon_background)
    ConstraintLayout clCouponBackground;

    @BindView(R.id.tv_offers_label)
    AppCompatTextView tvOffersLabel;

    /**
     * Views are bound by ButterKnife first, since the click listeners below are attached to bound
     * fields that would otherwise be null.
     */
    public PromotionViewHolder(View itemView, final PromotionViewHolder.PromotionActionListener actionListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The Apply and terms views each get a listener that receives this holder and the action
        // listener.
        tvOfferApply.setOnClickListener(new OnClickDispatcher(2, this, actionListener));
        tvOfferTc.setOnClickListener(new TermsClickListener(this, actionListener, 1));
    }

    /**
     * couponLabel must not be null because isEmpty() is called on it; an empty label hides the
     * label view.
     */
    public final void bindPromotion(ProgressiveCoupon progressiveCoupon, Deal deal, boolean hideMinOrder, float cartAmount, int callerSource, String selectedOrderType, String couponLabel) {
        if (couponLabel.isEmpty()) {
            tvOffersLabel.setVisibility(View.GONE);
        } else {
            tvOffersLabel.setVisibility(View.VISIBLE);
            tvOffersLabel.setText(couponLabel);
        }
        // Lapse coupon types 0 and 1 are user specific and get their own background.
        if (deal.getLapseCouponType() == 0 || deal.getLapseCouponType() == 1) {
            clCouponBackground.setBackground(ContextCompat.getDrawable(clCouponBackground.getContext(), R.drawable.bg_user_specific_coupon));
        } else {
            clCouponBackground.setBackground(ContextCompat.getDrawable(clCouponBackground.getContext(), R.drawable.shape_white_corner_curved_bg));
        }
        // A null short description becomes an empty string, and a present one is trimmed.
        tvOfferDesc.setText(deal.getShortDesc() == null ? "" : deal.getShortDesc().trim());
        tvOfferHeader.setText(deal.getRuleName());
        AppCompatTextView couponCodeView = tvCouponCode;
        ContextResources.Factory factory = ContextResources.FACTORY;
        // The code_label string is formatted with the coupon code, and then that code is coloured
        // within the resulting text.
        String format = String.format(factory.create(App.appContext).getString(R.string.code_label), deal.getCouponCode());
        String couponCode = deal.getCouponCode();
        couponCodeView.setText(AppHelper.highlightText(ContextCompat.getColor(tvCouponCode.getContext(), R.color.c_E4002B_FF395E), format, couponCode));
        Deal applied = PrefManager.getInstance().getAppliedDeal();
        // With && binding tighter than ||, the card counts as applied if the stored applied deal
        // has this coupon id, or if a non-blank coupon code is stored, an applied deal exists and
        // the progressive coupon has this coupon id.
        if (applied != null && applied.getCouponId().equals(deal.getCouponId()) || !StringUtils2.isBlank(PrefManager.getInstance().getCouponCode()) && applied != null && progressiveCoupon != null && progressiveCoupon.getCouponId().equals(deal.getCouponId())) {
            AppCompatTextView applyView = tvOfferApply;
            applyView.setText(applyView.getContext().getString(R.string.applied));
            this.tvOfferApply.setEnabled(true);
            // When callerSource is 1, an applied card skips the minimum-order check, so Apply
            // stays enabled and tvMov keeps its earlier state.
            if (callerSource != 1) {
                updateMinOrderMessage(hideMinOrder, cartAmount, deal);
            }
        } else if (deal.getOrderType() == null || !deal.getOrderType().contains(selectedOrderType)) {
            this.tvOfferApply.setText(this.tvOfferApply.getContext().getString(R.string.apply));
            this.tvOfferApply.setEnabled(false);
            this.tvMov.setVisibility(View.GONE);
        } else {
            AppCompatTextView applyView = this.tvOfferApply;
            applyView.setText(applyView.getContext().getString(R.string.apply));
            // Progressive coupons can only be applied once the cart reaches the minimum amount.
            if (deal.getCouponType() == null || !deal.getCouponType().equals("progressive") || cartAmount >= deal.getMinCartAmount()) {
                this.tvOfferApply.setEnabled(true);
            } else {
                this.tvOfferApply.setEnabled(false);
            }
            // This call can change the enabled state again: it enables Apply when the cart meets
            // the minimum and hideMinOrder is false, even for a progressive coupon.
            updateMinOrderMessage(hideMinOrder, cartAmount, deal);
        }
        // Only a value of exactly 1 hides the coupon code; any other value shows it.
        if (deal.isCouponNameHidden() != 1) {
            this.tvCouponCode.setVisibility(View.VISIBLE);
        } else {
            this.tvCouponCode.setVisibility(View.GONE);
        }
        // The stored language selects which instruction list is shown.
        String savedToken = PrefManager.getLanguage();
        if (deal.getSpecialInstructions() == null || deal.getSpecialInstructions().getInstructions(savedToken) == null || deal.getSpecialInstructions().getInstructions(savedToken).size() <= 0) {
            this.llSpecialInstructionContainer.setVisibility(View.GONE);
            return;
        }
        this.llSpecialInstructionContainer.setVisibility(View.VISIBLE);
        List<String> instructions = deal.getSpecialInstructions().getInstructions(savedToken);
        LinearLayout linearLayout = this.llSpecialInstructionContainer;
        // Holders are recycled, so old instruction views must be removed before adding new ones,
        // or instructions from previously bound deals would pile up.
        linearLayout.removeAllViews();
        for (String instruction : instructions) {
            // Blank instructions are skipped, so a list made only of blanks leaves the container
            // visible but empty.
            if (!StringUtils2.isBlank(instruction)) {
                AppCompatTextView instructionView = new AppCompatTextView(linearLayout.getContext());
                instructionView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(linearLayout.getContext(), R.drawable.ic_circle_wavy_warning), null, null, null);
                // Compound drawable padding is in pixels, so this is 20px, not 20dp.
                instructionView.setCompoundDrawablePadding(20);
                instructionView.setTextColor(ContextCompat.getColor(factory.create(instructionView.getContext()).context, R.color.orangeColorOne));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 13sp text.
                instructionView.setTextSize(2, 13.0f);
                instructionView.setText(instruction);
                instructionView.setTypeface(FontLoader.getFont(R.font.rubik, factory.create(App.appContext).context));
                linearLayout.addView(instructionView);
            }
        }
    }

    /**
     * With hideMinOrder set, only tvMov is hidden and the Apply state set by the caller is left
     * unchanged.
     */
    public final void updateMinOrderMessage(boolean hideMinOrder, float cartAmount, Deal deal) {
        if (hideMinOrder) {
            tvMov.setVisibility(View.GONE);
            return;
        }
        // Both amounts are widened to double for the comparison, while the shortfall shown below
        // is computed in float.
        double cartTotal = cartAmount;
        double minCartAmount = deal.getMinCartAmount();
        ContextResources.Factory factory = ContextResources.FACTORY;
        if (cartTotal < minCartAmount) {
            this.tvOfferApply.setEnabled(false);
            this.tvMov.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(factory.create(App.appContext).getString(R.string.add_additional_items_woth));
            // Example: a minimum of 150 and a cart of 120 gives a shortfall of 30, shown as the
            // add-items text, the currency-prefixed formatted 30, a space and the to-apply text.
            spannableStringBuilder.append(AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(((float) deal.getMinCartAmount()) - cartAmount)));
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(factory.create(App.appContext).getString(R.string.to_apply));
            this.tvMov.setText(spannableStringBuilder);
            return;
        }
        AppCompatTextView applyView = this.tvOfferApply;
        // When the cart meets the minimum, the Apply text is set to white and the button is shown
        // and enabled.
        applyView.setTextColor(ContextCompat.getColor(factory.create(applyView.getContext()).context, R.color.whiteColorOnly));
        this.tvOfferApply.setVisibility(View.VISIBLE);
        this.tvOfferApply.setEnabled(true);
        this.tvMov.setVisibility(View.GONE);
    }

    /**
     * Declares no methods; the constructor only passes it on to the Apply and terms click
     * listeners.
     */
    public interface PromotionActionListener {
    }
}
