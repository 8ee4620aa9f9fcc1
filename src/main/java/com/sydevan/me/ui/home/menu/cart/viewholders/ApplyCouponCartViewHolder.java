/*
 * Renders the cart's coupon row in one of four states, derived from the coupon code, the cart
 * validation result and the deal stored in PrefManager. bind saves its inputs in public fields and
 * picks the state, then sets visibility, colours, text and images for that state.
 * showNoCouponState covers the empty case and reads showMessage, which bind sets first. Click
 * handlers are attached once in the constructor and each gets this holder and the listener.
 * Branches set visibility explicitly because a recycled holder keeps whatever the previous bind
 * left on its views.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.cart.CartConstants;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.egypt.R;
import com.torlevex.api.model.Amount;
import com.torlevex.api.model.cartModel.CartValidationResModel;
import com.torlevex.api.model.promotions.Deal;

import java.util.List;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.ClickActionHandler;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.CouponRowClickListener;
import app.core.common.shared.support.util.FontLoader;
import app.core.common.shared.support.util.OfferInfoClickListener;
import app.core.common.shared.support.util.OrderCardClickListener;
import app.core.common.shared.support.util.ReorderClickListener;
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.TextAppearanceHelper;
import app.core.common.shared.support.util.TrackOrderClickListener;

public class ApplyCouponCartViewHolder extends RecyclerView.ViewHolder
{
    public static final int defaultIndex = 0;
    @BindView(R.id.iv_coupon)
    AppCompatImageView ivCoupon;
    @BindView(R.id.iv_surprise_item)
    AppCompatImageView ivSurpriseItem;
    @BindView(R.id.iv_explore_coupons)
    ImageView ivExploreCoupons;
    @BindView(R.id.tv_saved_amount)
    AppCompatTextView tvSavedAmount;
    @BindView(R.id.tv_apply)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_offer_info)
    AppCompatTextView tvOfferInfo;
    @BindView(R.id.tv_surprise_coupon_info)
    AppCompatTextView tvSurpriseCouponInfo;
    @BindView(R.id.tv_delete_coupon)
    AppCompatTextView tvDeleteCoupon;
    @BindView(R.id.tv_delete_surprise_coupon)
    AppCompatTextView tvDeleteSurpriseCoupon;
    @BindView(R.id.tv_msg)
    AppCompatTextView tvMsg;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.tv_special_offer)
    AppCompatTextView tvSpecialOffer;
    @BindView(R.id.tv_surprise_desc)
    AppCompatTextView tvSurpriseDesc;
    @BindView(R.id.ll_special_instructions)
    LinearLayout llSpecialInstructions;
    @BindView(R.id.tv_surprise_container)
    ConstraintLayout tvSurpriseContainer;

    /**
     * These public fields keep the last bound values until the next bind call replaces them.
     */
    public CartValidationResModel cartValidation;
    public String couponCode;
    /**
     * NO_COUPON whenever the code is empty or the validation result is null.
     */
    public CartConstants.CouponValidationEnum couponState;
    public boolean showMessage;

    public ApplyCouponCartViewHolder(View itemView, ApplyCouponListener listener)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new CouponRowClickListener(0, this, listener));

        tvOfferInfo.setOnClickListener(new OfferInfoClickListener(0, this, listener));
        tvSurpriseCouponInfo.setOnClickListener(new ClickActionHandler(0, this, listener));
        tvDeleteCoupon.setOnClickListener(new OrderCardClickListener(0, this, listener));
        tvDeleteSurpriseCoupon.setOnClickListener(new ReorderClickListener(0, this, listener));
        tvSpecialOffer.setOnClickListener(new TrackOrderClickListener(this, listener, 0));
    }

    /**
     * Stores the arguments, reads the language and the stored deal, derives couponState and then
     * draws one state's layout. showUnavailableMessage is read only by showNoCouponState.
     */
    public final void bind(String couponCode, CartValidationResModel cartValidationResModel, boolean showUnavailableMessage)
    {

        this.couponCode = couponCode;
        this.showMessage = showUnavailableMessage;
        this.cartValidation = cartValidationResModel;
        final String languageCode = PrefManager.getLanguage();
        // Read once here; it is non-null whenever the surprise state is chosen, because that state
        // requires deal != null.
        Deal deal = PrefManager.getInstance().getDeal();

        // A non-empty code with getCouponApplied() == 1 is VALID_COUPON. Otherwise a stored deal
        // with getIsSupriseCoupon() == 1 gives SURPRISE_INVLID_COUPON, and anything else gives
        // INVALID_COUPON. For example, a code with couponApplied 0 and a surprise deal goes to the
        // surprise layout.
        if (!StringUtils2.isEmpty(this.couponCode) && cartValidation != null)
        {
            if (cartValidation.getCouponApplied() == 1) couponState = CartConstants.CouponValidationEnum.VALID_COUPON;
            else
            {
                if( deal != null && deal.getIsSupriseCoupon()==1)
                {
                    couponState =  CartConstants.CouponValidationEnum.SURPRISE_INVLID_COUPON;
                }
                else
                {
                    couponState = CartConstants.CouponValidationEnum.INVALID_COUPON;
                }

            }
        }
        else couponState = CartConstants.CouponValidationEnum.NO_COUPON;

        // Invalid state: dotted_yellow_rect background, not-applied icon, and cartOrangeColor text
        // naming the truncated code, plus any special instructions from the stored deal.
        if (couponState == CartConstants.CouponValidationEnum.INVALID_COUPON)
        {
            clMain.setBackgroundResource(R.drawable.dotted_yellow_rect);
            clMain.setVisibility(View.VISIBLE);
            ivSurpriseItem.setVisibility(View.GONE);
            tvSavedAmount.setVisibility(View.GONE);
            tvSurpriseContainer.setVisibility(View.GONE);
            tvOfferInfo.setVisibility(View.VISIBLE);
            tvDeleteCoupon.setVisibility(View.VISIBLE);
            ivCoupon.setImageResource(R.drawable.ic_offer_not_applied);
            ivExploreCoupons.setVisibility(View.GONE);
            tvDes.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create
                    (tvDes.getContext()).context,
                    R.color.cartOrangeColor));
            TextAppearanceHelper.applyStringTo(ContextResources.FACTORY, App.appContext,
                    R.string.offer_not_applied, tvTitle);
            tvDes.setText(App.appContext.getString(R.string.offer_kfc60_not_applied_on_this_order, AppHelper.truncateText(this.couponCode)));
            Deal deal1 = PrefManager.getInstance().getDeal();
            // Every link must be non-null and the language's list non-empty; otherwise the
            // instructions block is hidden.
            if (deal1 != null && deal1.getSpecialInstructions() != null && deal1.getSpecialInstructions().getInstructions(languageCode) != null &&
                    deal1.getSpecialInstructions().getInstructions(languageCode).size() > 0)
            {
                boolean defaultValuePresent = false;
                List<String> specialInstructions = deal1.getSpecialInstructions().getInstructions(languageCode);
                final LinearLayout linearLayout = llSpecialInstructions;
                // Clears text views added by an earlier bind of this recycled holder, so
                // instructions don't pile up.
                linearLayout.removeAllViews();
                for (String instruction : specialInstructions)
                {
                    // Empty entries are skipped; for example, ["", "x"] adds one view and shows
                    // the block, while all-empty entries leave it hidden below.
                    if (!StringUtils2.isEmpty(instruction))
                    {
                        AppCompatTextView timeTextView = new AppCompatTextView(linearLayout.getContext());
                        // Compound drawable padding is in pixels; the text size below is 12 sp.
                        timeTextView.setCompoundDrawablePadding(20);
                        timeTextView.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create
                                (timeTextView.getContext()).context, R.color.cartOrangeColor));
                        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        timeTextView.setText(instruction);
                        timeTextView.setTypeface(FontLoader.getFont(R.font.rubik_medium,
                                ContextResources.FACTORY.create(App.appContext).context));
                        linearLayout.setVisibility(View.VISIBLE);
                        linearLayout.addView(timeTextView);
                        defaultValuePresent = true;
                    }
                }
                if (!defaultValuePresent)
                {
                    if (null != llSpecialInstructions)
                    {
                        llSpecialInstructions.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                llSpecialInstructions.setVisibility(View.GONE);
            }
            tvDes.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
        }
        else if (couponState == CartConstants.CouponValidationEnum.VALID_COUPON)
        {
            // Valid state: dotted_green_rect background, applied icon, and the code highlighted in
            // the description. The saved line depends on the discount total below.
            clMain.setBackgroundResource(R.drawable.dotted_green_rect);
            clMain.setVisibility(View.VISIBLE);
            ivSurpriseItem.setVisibility(View.GONE);
            tvSurpriseContainer.setVisibility(View.GONE);
            tvOfferInfo.setVisibility(View.VISIBLE);
            llSpecialInstructions.setVisibility(View.GONE);
            tvDeleteCoupon.setVisibility(View.VISIBLE);
            ivExploreCoupons.setVisibility(View.GONE);
            ivCoupon.setVisibility(View.VISIBLE);
            ivCoupon.setImageResource(R.drawable.ic_apply_coupan);
            tvTitle.setText(App.appContext.getString(R.string.offer_applied));
            String mainMsg = App.appContext.getString(R.string.offer_code_applied, AppHelper.truncateText(this.couponCode));
            tvDes.setText(AppHelper.highlightText(
                    ContextCompat.getColor(tvDes.getContext(), R.color.c_00A402_39E93B),
                    mainMsg,
                    AppHelper.truncateText(this.couponCode)));
            // Sums only DISCOUNT and REWARD_DISCOUNT amounts; for example, 10 and 5 give 15, and
            // SUB_TOTAL is ignored. Every amount's type must be non-null.
            float discountSum = 0;
            for (Amount amount : this.cartValidation.getAmounts())
            {
                if (amount.getType().equals("DISCOUNT") || amount.getType().equals("REWARD_DISCOUNT"))
                {
                    discountSum += amount.getAmount();
                }
            }
            tvMsg.setVisibility(View.GONE);
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create
                    (tvDes.getContext()).context, R.color.c_00A402_39E93B));
            // A zero total replaces the description with offer_applied_disc_item and hides the
            // saved line.
            if (discountSum != 0)
            {
                // Only a present deal that is neither name-hidden nor a surprise coupon gets the
                // highlighted "you saved" sentence; otherwise a plain you_saved_coupon prefix with
                // the amount is shown.
                if (cartValidation!=null && cartValidation.getDeal()!=null
                        && cartValidation.getDeal().isCouponNameHidden() !=1 && cartValidation.getDeal().getIsSupriseCoupon() !=1)
                {
                    tvSavedAmount.setVisibility(View.VISIBLE);
                    tvSavedAmount.setText(AppHelper.formatWithPositionalArgs(
                            App.appContext.getString(R.string.you_saved_amount),
                            AppUtils.withCurrencyPrefix(StringUtils2.formatDecimal(discountSum))));
                    // Colours and enlarges the first occurrence of the currency-prefixed amount
                    // inside the formatted sentence.
                    tvSavedAmount.setText(highlight(AppHelper.formatWithPositionalArgs(App.appContext.getString(R.string.you_saved_amount),
                            AppUtils.withCurrencyPrefix(StringUtils2.formatDecimal(discountSum))),
                            AppUtils.withCurrencyPrefix(StringUtils2.formatDecimal(discountSum))));
                }
                else
                {
                    tvSavedAmount.setVisibility(View.VISIBLE);
                    tvSavedAmount.setText(new SpannableStringBuilder()
                            .append(App.appContext.getString(R.string.you_saved_coupon)).append(" ")
                            .append(AppUtils.withCurrencyPrefix(StringUtils2.formatDecimal(discountSum))));
                    tvTitle.setText(App.appContext.getString(R.string.offer_applied));
                }
            }
            else
            {
                TextAppearanceHelper.applyStringTo(ContextResources.FACTORY, App.appContext,
                        R.string.offer_applied_disc_item, tvDes);
                tvSavedAmount.setVisibility(View.GONE);

            }
        }
        else if ((couponState == CartConstants.CouponValidationEnum.SURPRISE_INVLID_COUPON) && cartValidation != null)
        {
            // Surprise state: the main layout is hidden, and the surprise container shows the
            // deal's title, message and item image.
            float subTotal = 0f;
            float discountAmount = 0f;
            List<Amount> amounts = cartValidation.getAmounts();
            // The last SUB_TOTAL entry sets subTotal and the last "subtract" entry sets
            // discountAmount, so it is not a sum. For example, SUB_TOTAL 100 and subtract 20 give
            // netTotal 80. Every entry's action must be non-null.
            for (int i = 0; i < amounts.size(); i++)
            {
                if (amounts.get(i).getType().equals("SUB_TOTAL"))
                {
                    subTotal = (float) amounts.get(i).getAmount();
                }
                if (amounts.get(i).getAction().equals("subtract"))
                {
                    discountAmount = (float) amounts.get(i).getAmount();
                }
            }
            float netTotal = subTotal - discountAmount;
            clMain.setVisibility(View.GONE);
            tvSurpriseContainer.setVisibility(View.VISIBLE);
            ivSurpriseItem.setVisibility(View.VISIBLE);
            // getSurpriseDialogTitle must be non-null; there is no check before getText.
            tvSpecialOffer.setText(deal.getSurpriseDialogTitle().getText(languageCode));
            if ((deal.getSurpriseDialogMessage() != null && !StringUtils2.isEmpty(deal.getSurpriseDialogMessage().getText(languageCode))))
            {
                tvSurpriseDesc.setVisibility(View.VISIBLE);

                // When the message contains "${DISCOUNT}", it is passed with minCartAmount minus
                // netTotal, currency-prefixed; for example, minimum 150 and net 80 give 70.
                // Otherwise the message is shown unchanged.
                tvSurpriseDesc.setText(deal.getSurpriseDialogMessage().getText(languageCode).contains("${DISCOUNT}")?
                        AppHelper.insertBetweenParts(deal.getSurpriseDialogMessage().getText(languageCode), "${DISCOUNT}",AppUtils.withCurrencyPrefix(StringUtils2.formatDecimal(deal.getMinCartAmount()-netTotal)).toString()) :
                        deal.getSurpriseDialogMessage().getText(languageCode));

            }
            else
            {
                tvSurpriseDesc.setVisibility(View.GONE);
            }

            // The URL is the stored image base URL joined to the item's image path, with the raw
            // path as sourceKey. placeholder_small serves as both placeholder and error image, and
            // disk caching is off.
            GlideWrapper.GlideRequestBuilder imageRequest = new GlideWrapper.GlideRequestBuilder();
            imageRequest.sourceKey = deal.getSurpriseItemImage();
            imageRequest.imageUrl = PrefManager.getInstance().getImageBaseUrl() + deal.getSurpriseItemImage();
            imageRequest.placeholder = ContextCompat.getDrawable
                    (ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_small);
            imageRequest.errorDrawable = ContextCompat.getDrawable
                    (ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_small);
            imageRequest.diskCache = false;
            imageRequest.into(ivSurpriseItem);
        }
        else
        {
            // Reached only for NO_COUPON, since the other three states are handled above.
            showNoCouponState();
        }
    }

    // Returns text followed by a space, with the first occurrence of part coloured green and enlarged.
    private SpannableStringBuilder highlight(CharSequence text, CharSequence part)
    {
        int color = ContextCompat.getColor(tvDes.getContext(), R.color.c_00A402_39E93B);
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(text).append(" ");
        int start = TextUtils.indexOf(text, part);
        if (start != -1)
        {
            // For example, text "Saved 15" with part "15" gives start 6 and end 8, leaving the
            // appended space unstyled; a missing part leaves result unstyled.
            int end = part.length() + start;
            // start and end come from text, which begins result, so they also fit result. 1.2
            // enlarges the amount by 20%.
            result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            result.setSpan(new RelativeSizeSpan(1.2F), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return result;
    }

    /**
     * Draws the empty state: a gray bordered background, the explore icon, and the apply_coupon
     * title, with the description, offer info, delete and instructions hidden.
     */
    public final void showNoCouponState()
    {
        clMain.setBackgroundResource(R.drawable.shape_rectangle_cornered_gray_bordered);
        clMain.setVisibility(View.VISIBLE);
        tvSurpriseContainer.setVisibility(View.GONE);
        tvOfferInfo.setVisibility(View.GONE);
        tvDeleteCoupon.setVisibility(View.GONE);
        llSpecialInstructions.setVisibility(View.GONE);

        ivExploreCoupons.setVisibility(View.VISIBLE);
        ivSurpriseItem.setVisibility(View.GONE);
        ivCoupon.setImageResource(R.drawable.ic_no_coupon_cart_view);
        tvDes.setVisibility(View.GONE);
        TextAppearanceHelper.applyStringTo(ContextResources.FACTORY, App.appContext, R.string.apply_coupon, tvTitle);
        // Uses showMessage from the last bind; it is false on a holder never bound.
        tvMsg.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        tvSavedAmount.setVisibility(View.GONE);
    }
    /**
     * Declares no methods here; the constructor hands it to each click handler together with this
     * holder.
     */
    public interface ApplyCouponListener
    {
    }

}
