/*
 * Bottom sheet that shows one promotion deal: its coupon code, short description and terms
 * rendered as HTML. onCreate reads the Deal from the arguments, and setupDialog then inflates the
 * layout, binds the views and fills them from that Deal. Tapping the close icon dismisses the
 * sheet, and tapping the code copies it to the clipboard.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kfc.egypt.R;
import com.torlevex.api.model.promotions.Deal;

import app.core.common.shared.support.util.ThemedActivity;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.StringUtils2;

public class PromoCodeDetailBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.iv_cross)
    AppCompatImageView ivCross;
    @BindView(R.id.tv_coupon_code)
    AppCompatTextView tvCouponCode;
    @BindView(R.id.tv_coupon_desc)
    AppCompatTextView tvCouponDesc;
    @BindView(R.id.wv_promo_terms)
    WebView wvPromoTerms;
    public Deal deal;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must pass a Deal under the key "data". setupDialog uses deal with no null check.
        deal = (Deal) getArguments().getSerializable("data");

    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View rootView =
                View.inflate(getContext(), R.layout.coupon_detail_bottomsheet, null);
        dialog.setContentView(rootView);
        // The layout has to be set as content first, so that the sheet container exists to be
        // found. Clearing its background leaves only the inflated layout's own background visible.
        final View view = ((View) dialog.getWindow().findViewById(R.id.design_bottom_sheet));
        view.setBackgroundResource(android.R.color.transparent);
        // Binding must come before any use of tvCouponCode, tvCouponDesc or wvPromoTerms below,
        // because until then those fields are null.
        ButterKnife.bind(this, rootView);
        // The host activity must be a ThemedActivity; any other type throws on the cast.
        if (getActivity() != null) {
            ((ThemedActivity) getActivity()).initChatInstance(PrefManager.getInstance().getChatInstance());
        }
        if (dialog.getWindow()!=null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), R.color.dialog_behind_background)));


        // If either flag equals 1, the code is hidden. Both flags must differ from 1 for the label
        // to show.
        if (deal.getIsSupriseCoupon() == 1 || deal.isCouponNameHidden() == 1) {
            tvCouponCode.setVisibility(View.GONE);
        }else{
            // The code is inserted into the promo_code_label template, and the code's own text
            // within it is colored black.
            tvCouponCode.setText(DimensionUtils.colorSubstring(tvCouponCode.getContext(),String.format(ContextResources.FACTORY.getInstance(App.appContext).getString2(R.string.promo_code_label),deal.getCouponCode()),R.color.black,deal.getCouponCode()));


        }

        tvCouponDesc.setText(deal.getShortDesc());
        // Terms are rendered only when the text is not empty. Otherwise the WebView is left
        // without content.
        if (!StringUtils2.isEmpty(deal.getTemsAndConds())) {
            // The style block adds padding and paragraph spacing, and it switches to light text on
            // a dark background when the WebView reports the dark color scheme.
            String css = ("<html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                    "<style>" +
                    "body {" +
                    "   font-family: sans-serif;" +
                    "   margin: 0;" +
                    "   padding: 16px;" +
                    "   background-color: #FFFFFF;" +
                    "   color: #000000;" +
                    " }" +
                    "p {" +
                    "   margin: 0 0 12px 0;" +
                    "   padding-left: 10px;" +
                    "   text-align: left;" +
                    "   line-height: 1.5;" +
                    " }" +
                    "@media (prefers-color-scheme: dark) {" +
                    "   body { background-color: #1B2026; color: #FFFFFF; }" +
                    " }" +
                    "</style></head><body>" + deal.getTemsAndConds() + "</body></html>");
            byte[] data = css.getBytes();
            // The page is Base64-encoded so that loadData, told the encoding is "base64", decodes
            // it instead of treating characters such as '#' or '%' in the markup specially.
            String base64 = Base64.encodeToString(data, Base64.NO_PADDING);
            wvPromoTerms.loadData(base64, "text/html", "base64");

        }
    }

    @OnClick({R.id.iv_cross, R.id.tv_coupon_code})
    public void onViewClicked(View view) {
        // The ID of the tapped view picks the action, and any other ID does nothing.
        switch (view.getId()) {
            case R.id.iv_cross:
                dismiss();
                break;
            case R.id.tv_coupon_code:
                String label = getString(R.string.promo_code);
                // Whatever matches the promo_code_copy string is removed from the shown label
                // before copying, and the remainder is copied under the promo_code label.
                String clip = tvCouponCode.getText().toString().replace(getString(R.string.promo_code_copy), "");
                DimensionUtils.copyToClipboard(App.appContext, label, clip);
                break;
        }
    }
}
