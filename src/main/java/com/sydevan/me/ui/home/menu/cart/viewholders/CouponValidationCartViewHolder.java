/*
 * Renders the coupon banner in the cart. bindCoupon decides a coupon state from the code and the
 * validation response. It then styles the delete label, offer text, icon and dotted border in
 * green for an applied coupon, or yellow otherwise. Tapping delete clears the coupon through the
 * cart fragment. The one listener passed in serves two roles: it is the target of the terms click,
 * and, cast to CartAdapter, it is the path to that fragment.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.sydevan.me.ui.home.menu.cart.CartConstants.CouponValidationEnum;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.kfc.egypt.R;
import com.torlevex.api.model.cartModel.CartValidationResModel;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DetailClickListener;
import app.core.common.shared.support.util.EmptyClickListener;
import app.core.common.shared.support.util.StringUtils2;

public class CouponValidationCartViewHolder extends RecyclerView.ViewHolder {

    public static final int defaultType = 0;

    @BindView(R.id.tv_delete)
    AppCompatTextView tvDelete;
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.tv_offer_text)
    AppCompatTextView tvOfferText;
    @BindView(R.id.tv_terms)
    AppCompatTextView tvTerms;

    /**
     * This interface has no methods. The holder stores it only to pass it to the terms listener
     * and to cast it when delete is tapped.
     */
    public interface CouponListener {
    }

    public final CouponListener listener;
    /**
     * Holds the code from the last bindCoupon call. It can be null or empty when no coupon is
     * present.
     */
    public String couponCode;

    public CouponValidationCartViewHolder(View itemView,CouponListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new EmptyClickListener());
        tvTerms.setOnClickListener(new DetailClickListener(0,this,listener));
    }

    public void bindCoupon(CartValidationResModel validationResponse, String couponCode) {
        this.couponCode = couponCode;
        // The state is NO_COUPON when the code is null or empty, or when the response is null.
        // Otherwise a couponApplied value of exactly 1 gives VALID_COUPON, and any other value,
        // such as 0 or 2, gives INVALID_COUPON.
        CouponValidationEnum couponStatus = StringUtils2.isNullOrEmpty(couponCode) || validationResponse == null ? CouponValidationEnum.NO_COUPON :
                validationResponse.getCouponApplied() == 1 ? CouponValidationEnum.VALID_COUPON : CouponValidationEnum.INVALID_COUPON;
        // Only VALID_COUPON has its own case. NO_COUPON and INVALID_COUPON both fall to default,
        // so with no coupon the banner still shows the not-applied styling and a visible delete
        // label.
        switch (couponStatus) {
            case VALID_COUPON:
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setTextColor(ContextCompat.getColor(ContextResources.Companion.getInstance(tvDelete.getContext()).context, R.color.red));
                tvDelete.setText(ContextResources.Companion.getInstance(tvDelete.getContext()).getString(R.string.delete));
                // The coupon code is inserted into the applied-offer string resource through
                // String.format.
                tvOfferText.setText(String.format(ContextResources.Companion.getInstance(tvOfferText.getContext()).getString(R.string.offer_kfc60_applied), couponCode));
                tvOfferText.setTextColor(ContextCompat.getColor(ContextResources.Companion.getInstance(tvOfferText.getContext()).context, R.color.green));
                ivImage.setImageDrawable(ContextCompat.getDrawable(ContextResources.Companion.getInstance(ivImage.getContext()).context, R.drawable.ic_coupon_applied));
                // The icon's background tint uses the same green as the offer text, so the icon
                // and text match.
                ivImage.setBackgroundTintList(ContextCompat.getColorStateList(ContextResources.Companion.getInstance(ivImage.getContext()).context, R.color.green));
                clMain.setBackground(ContextCompat.getDrawable(ContextResources.Companion.getInstance(clMain.getContext()).context, R.drawable.dotted_green_rect));
                break;
            default:
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setTextColor(ContextCompat.getColor(ContextResources.Companion.getInstance(tvDelete.getContext()).context, R.color.red));
                tvDelete.setText(ContextResources.Companion.getInstance(tvDelete.getContext()).getString(R.string.delete));
                tvOfferText.setText(ContextResources.Companion.getInstance(tvOfferText.getContext()).getString(R.string.offer_not_applied));
                tvOfferText.setTextColor(ContextCompat.getColor(ContextResources.Companion.getInstance(tvOfferText.getContext()).context, R.color.cart_dotted_yellow));
                ivImage.setImageDrawable(ContextCompat.getDrawable(ContextResources.Companion.getInstance(ivImage.getContext()).context, R.drawable.ic_offer_not_applied));
                // In the not-applied branch, the icon tint, offer text and dotted border all use
                // the yellow set instead.
                ivImage.setBackgroundTintList(ContextCompat.getColorStateList(ContextResources.Companion.getInstance(ivImage.getContext()).context, R.color.cart_dotted_yellow));
                clMain.setBackground(ContextCompat.getDrawable(ContextResources.Companion.getInstance(clMain.getContext()).context, R.drawable.dotted_yellow_rect));
                break;
        }
    }

    /**
     * The listener must be a CartAdapter whose host field is a CartFragment, or this cast
     * throws ClassCastException.
     */
    @OnClick(R.id.tv_delete)
    public void onClick(View view) {
        // Only the tv_delete id is handled here. A click from any other view id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_delete:
                getAdapterPosition();
                CartFragment fragment = (CartFragment) ((CartAdapter) listener).host;
                // The coupon is cleared only while the fragment has a view. If its view is gone,
                // the tap has no effect.
                if (fragment.getView() != null) {
                    fragment.clearCoupon();
                    fragment.cartViewModel.setCouponApplied(false);
                }
                break;
        }
    }


}
