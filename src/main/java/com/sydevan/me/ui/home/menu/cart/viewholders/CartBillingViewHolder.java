/*
 * Builds the price breakdown of the cart, one row per billing amount, inside a single vertical
 * container. renderBilling empties the container, hides the whole item when there are no amounts,
 * and inflates a total layout for the TOTAL entry and a regular layout for every other entry. It
 * titles each row from the country label map, formats and colors the price, and wires info icons
 * whose taps call back into the cart adapter. Because these callbacks cast listener to
 * CartAdapter, listener must be set to the adapter before rows are tapped. It must also be set
 * before rendering whenever VAT is hidden. renderBilling keeps the last SUB_TOTAL value in
 * subTotal.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.kfc.egypt.R;
import com.torlevex.api.model.Amount;
import com.torlevex.api.model.cart.CartBilling;

import java.util.HashMap;
import java.util.Locale;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AppHelper;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.SessionStore;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.PriceFormatter;
import app.core.common.shared.support.util.StringUtils2;

public class CartBillingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Zero, compared against the child count and the size of the amount list.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays a marker type, and each callback casts it to CartAdapter before use.
     */
    public CartBillingListener listener;
    @BindView(R.id.llCartPricing)
    LinearLayout llCartPricing;
    /**
     * Set only when a SUB_TOTAL amount is rendered, and not reset otherwise, so it keeps the value
     * from an earlier call if a later list has no subtotal.
     */
    public float subTotal;

    public CartBillingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Rebuilds all billing rows from cartBilling. A list of amounts must be present, since its
     * size is read unguarded, and each amount must have a non-null type and action.
     */
    public final void renderBilling(CartBilling cartBilling) {
        // The holder is reused, so the rows from the previous bind are removed first; without
        // this, rows would pile up on each render.
        if (llCartPricing.getChildCount() > DEFAULT_VALUE) {
            llCartPricing.removeAllViews();
        }
        // With no amounts the whole item is hidden. The loop below then adds nothing.
        if (cartBilling.getBillingAmounts().size() == DEFAULT_VALUE) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        // If the country constants or their label map are missing, no rows are built at all and
        // the container stays empty.
        if (AppHelper.getCountryConstants() != null && AppHelper.getCountryConstants().getCartAmountHashmap() != null) {
            HashMap<String, String> cartAmountHashmap = AppHelper.getCountryConstants().getCartAmountHashmap();
            // Adds a localized title for APP_EXCLUSIVE_DISCOUNT to the label map, so that amount
            // type gets a readable title in the lookup below.
            cartAmountHashmap.put("APP_EXCLUSIVE_DISCOUNT", itemView.getContext().getString(R.string.app_exclusive_discount));
            for (Amount amount : cartBilling.getBillingAmounts()) {
                View cartPriceView = null;
                AppCompatTextView strikeAmt = null;
                ConstraintLayout rlStrike = null;
                // The TOTAL row uses a layout without strike-price views, so rlStrike and
                // strikeAmt stay null for it.
                if (amount.getType().equalsIgnoreCase("TOTAL")) {

                    cartPriceView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llCartPricing, false);

                    AppCompatTextView tvVatInfo = cartPriceView.findViewById(R.id.tv_vat_info);
                    //if Grand total show VAT if vat is available
                    if (PrefManager.getInstance().getVatDisplayMode() == 1 && cartBilling.getVat() != null) {
                        // The VAT line appears under the total only when the stored display mode
                        // is 1 and the billing carries a VAT amount.
                        tvVatInfo.setVisibility(View.VISIBLE);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                        // Uses the mapped label for the VAT type when the map has one, and
                        // otherwise the raw type string.
                        String vatTxt = cartBilling.getVat().getType();
                        if (cartAmountHashmap.get(vatTxt) != null) {
                            vatTxt = cartAmountHashmap.get(vatTxt);
                        }
                        // The line reads as the label, a space, and then the formatted amount with
                        // the currency prefix.
                        spannableStringBuilder.append(vatTxt).append(" ");
                        spannableStringBuilder.append(AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(cartBilling.getVat().getAmount())));

                        tvVatInfo.setText(spannableStringBuilder);
                    } else {
                        // When VAT is hidden, the adapter is also told to hide its saved label;
                        // this cast runs without a null check, so listener must already be set
                        // here.
                        tvVatInfo.setVisibility(View.GONE);

                        ((CartAdapter) listener).hideSavedLabel();
                    }

                } else {
                    // Only the regular row layout has strike-price views, and the SHIPPING branch
                    // uses them.
                    cartPriceView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_single_item_cart_billing, llCartPricing, false);
                    rlStrike = cartPriceView.findViewById(R.id.rl_strike_price);
                    strikeAmt = cartPriceView.findViewById(R.id.tv_strike_amount);
                }
                TextView tvTitle = cartPriceView.findViewById(R.id.tv_item_info);
                TextView tvItemPrice = cartPriceView.findViewById(R.id.tv_item_amount);

                // Tax rows get an info icon only when they have sub-taxes, and the popup receives
                // the row title and the label map so it can title those sub-taxes.
                if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX") && amount.getSubTaxList() != null &&
                        amount.getSubTaxList().size() > 0) {
                    AppCompatImageView ivTaxInfo = cartPriceView.findViewById(R.id.ic_tax_info);
                    ivTaxInfo.setVisibility(View.VISIBLE);
                    ivTaxInfo.setOnClickListener(v -> {
                        if (listener != null) {
                            ((CartAdapter) listener).showInfoPopup(amount, tvTitle.getText().toString(), cartAmountHashmap);
                        }
                    });
                } else if (amount.getType().equalsIgnoreCase("SHIPPING")) {
                    // The old price is struck through only when it exceeds the charged amount. For
                    // example, an amount of 10 with a strike-out of 15 shows 15 crossed out, while
                    // 15 against 15 hides it.
                    if (rlStrike != null && strikeAmt != null) {
                        if (amount.getAmount() < amount.getStrikeOutAmount()) {
                            rlStrike.setVisibility(View.VISIBLE);
                            PriceFormatter.setStrikePrice(amount.getStrikeOutAmount(), strikeAmt);
                        } else {
                            rlStrike.setVisibility(View.GONE);
                        }
                    } else if (rlStrike != null) {
                        rlStrike.setVisibility(View.GONE);
                    }
                    AppCompatImageView ivTaxInfo = cartPriceView.findViewById(R.id.ic_tax_info);
                    // The delivery info icon depends on the enableDynamicDeliveryText preference,
                    // which counts as off when the key was never stored.
                    if (PrefManager.getInstance().preferences.getBoolean("enableDynamicDeliveryText", false)) {
                        ivTaxInfo.setVisibility(View.VISIBLE);
                        ivTaxInfo.setOnClickListener(v -> {
                            if (listener != null) {
                                ((CartAdapter) listener).showInfoPopup(amount, tvTitle.getText().toString());
                            }
                        });
                    } else {
                        ivTaxInfo.setVisibility(View.GONE);
                    }
                } else if (amount.getType().equalsIgnoreCase("SMALL_ORDER_FEE")) {
                    // A small order fee always shows its icon, and the icon view itself is passed
                    // to the popup call.
                    AppCompatImageView ivTaxInfo = cartPriceView.findViewById(R.id.ic_tax_info);
                    ivTaxInfo.setVisibility(View.VISIBLE);
                    ivTaxInfo.setOnClickListener(v -> {
                        if (listener != null) {
                            ((CartAdapter) listener).showInfoPopup(amount, ivTaxInfo
                            );
                        }
                    });
                } else if (amount.getType().equalsIgnoreCase("SUB_TOTAL")) {
                    // Records the subtotal for callers, while the row itself is still rendered
                    // like any other amount.
                    subTotal = amount.getAmount();
                }

                // Row titles come from the label map when it has an entry for the type, and
                // otherwise the raw type string is shown.
                String amountType = amount.getType();
                if (cartAmountHashmap.get(amountType) != null) {
                    amountType = cartAmountHashmap.get(amountType);

                }

                tvTitle.setText(amountType);
                // This check is case-sensitive, unlike the equalsIgnoreCase checks elsewhere, so
                // only the exact upper-case type gets discount formatting here.
                if ("APP_EXCLUSIVE_DISCOUNT".equals(amount.getType())) {
                    tvItemPrice.setText(AppUtils.withCurrencyPrefix(StringUtils2.formatDiscountAmount(amount.getAmount())));
                    tvItemPrice.setTextColor(Color.parseColor("#00A402"));
                } else {
                    tvItemPrice.setText(AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.getAmount())));
                    // The night-mode bit of the current configuration picks between two fixed text
                    // colors.
                    tvItemPrice.setTextColor(Color.parseColor((itemView.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "#D1E0F2" : "#263238"));
                }

                // A subtract action overrides the text and color set just above, so the order of
                // these two blocks matters. A discount type gets discount formatting and its own
                // night-aware color, and any other subtracted type uses the cart_coupon_apply
                // color.
                if (amount.getAction().equalsIgnoreCase("subtract")) {
                    if (amount.getType().equalsIgnoreCase("discount")) {
                        tvItemPrice.setText(AppUtils.withCurrencyPrefix(StringUtils2.formatDiscountAmount(amount.getAmount())));
                        tvItemPrice.setTextColor(Color.parseColor((itemView.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "#1BCE1E" : "#00A402"));
                    } else {
                        tvItemPrice.setText(AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.getAmount())));
                        tvItemPrice.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.wrap(tvItemPrice.getContext()).context, R.color.cart_coupon_apply));

                    }
                }


                // Types that already wire their own icon are excluded, so a promo popup detail
                // cannot replace their click listener.
                boolean shouldShowInfo = !amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX") && !amount.getType().equalsIgnoreCase("SHIPPING") && !amount.getType().equalsIgnoreCase("SMALL_ORDER_FEE");
                if (amount.getAmountInfoPopUpDetail() != null && shouldShowInfo) {
                    AppCompatImageView ivTaxInfo = cartPriceView.findViewById(R.id.ic_tax_info);
                    ivTaxInfo.setVisibility(View.VISIBLE);
                    ivTaxInfo.setOnClickListener(v -> {
                        if (listener != null) {
                            ((CartAdapter) listener).showPromoInfoPopUp(amount, tvTitle.getText().toString());
                        }
                    });
                }
                // Rows are appended in the order of the amount list, which sets their order on
                // screen.
                llCartPricing.addView(cartPriceView);
            }
        }
    }


    /**
     * Logs a CartScreen analytics event named by the amount type. A null amount logs nothing, and
     * the English locale keeps the formatted message the same on any device language.
     */
    public final void logAmountEvent(Amount taxAmount) {
        if (taxAmount != null) {
            String message = String.format(
                    Locale.ENGLISH
                    , itemView.getContext().getString(R.string.format_product_price)
                    , ""
                    , StringUtils2.formatAmount(taxAmount.getAmount())
                    , SessionStore.getCurrency()
            );
            AnalyticsEvents.logEvent("CartScreen", taxAmount.getType(), message);
        }
    }


    /**
     * Declares no methods, so the adapter's callbacks are reached only through the casts above.
     */
    public interface CartBillingListener {

    }
}
