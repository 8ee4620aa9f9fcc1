/*
 * Shows the customer's latest order as a home-screen reorder card, or collapses the card when
 * there is nothing to show. ButterKnife fills the view fields in the constructor, and the same
 * constructor attaches the one-click reorder listener once for the holder's lifetime. Each bind
 * call then resets every view this class changes, because the holder is recycled. It picks one of
 * three order-number layouts, loads up to two product images with Glide and sets the widget title.
 * The item is hidden with zero size when the widget has no order history or the order has no
 * assets.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.menu.Asset;
import com.torlevex.api.model.order.OrderHistoryList;

import java.util.List;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import java.util.Locale;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.ClickActionHandler;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DateFormatter;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.PriceFormatter;
import app.core.common.shared.support.util.RegionProvider;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

/**
 * Holder for the reorder widget; every field below is assigned by the generated
 * ReOrderViewHolder_ViewBinding when ButterKnife.bind runs in the constructor.
 */
public class ReOrderViewHolder extends BaseViewHolder2 {

    
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImage;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_track_order)
    AppCompatTextView tvTrackOrder;
    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tv_order_price)
    AppCompatTextView tvOrderPrice;
    @BindView(R.id.tv_one_click_des)
    AppCompatTextView tvOneCLickDes;
    @BindView(R.id.ll_one_click_reorder)
    LinearLayout llOneClickReOrder;
    @BindView(R.id.iv_kiosk_order)
    AppCompatImageView ivKioskOrder;
    @BindView(R.id.cl_track_order)
    ConstraintLayout clTrackOrder;
    /**
     * Last widget passed to bind; it is overwritten on every bind, including binds that hide the
     * item.
     */
    public HomeWidgets homeWidgets;
    /**
     * Assigned only when the widget has order history, so after a bind that hides the item it
     * still holds the previous order.
     */
    public OrderHistoryList orderHistoryList;

    /**
     * Declares no methods; it is only passed through to the click handler built in the
     * constructor.
     */
    public interface ReOrderCallback {

    }

    public ReOrderViewHolder(View itemView, final ReOrderCallback callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Registered once per holder rather than once per bind, so the same listener serves every
        // item this holder is later recycled for. The handler receives the code 3, this holder and
        // the callback, and SafeClickListener wraps it.
        llOneClickReOrder.setOnClickListener(new SafeClickListener(new ClickActionHandler(3, ReOrderViewHolder.this, callback)));

    }

    @Override
    public void bind(HomeWidgets homeWidgets, List<Object> payloads) {
        this.homeWidgets = homeWidgets;
        // Any widget without order history skips to the else branch at the end and is collapsed.
        if (homeWidgets.getOrderHistoryList() != null) {
            // The margins and visibility are set again on every bind because an earlier bind of
            // this recycled holder may have collapsed it to 0x0 and GONE.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DimensionUtils.dpToPx(15, App.appContext), 0,
                    DimensionUtils.dpToPx(15, App.appContext), 0);
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
            // Resets the views that the kiosk branch below changes, so a holder that last showed a
            // kiosk order does not carry its state into this bind.
            tvTrackOrder.setVisibility(View.GONE);
            llOneClickReOrder.setVisibility(View.VISIBLE);
            tvOneCLickDes.setVisibility(View.GONE);
            // The stored duration is multiplied by 1000 and divided by 1000 again. With the
            // default 10 this gives 10000 / 1000 = 10, so the text shows the stored seconds value
            // unchanged.
            tvOneCLickDes.setText(String.format(ContextResources.Companion.getInstance(App.appContext).getString2(R.string.auto_confirm_txt), ((PrefManager.getInstance().preferences.getInt("REORDER_TIMER_DURATION", 10) * 1000) / 1000)));
            orderHistoryList = homeWidgets.getOrderHistoryList();
            tvOrderDate.setText(DateFormatter.formatDate(orderHistoryList.getCreatedAt(), "dd MMM, yyyy"));
            tvOrderId.post(new DelayedStartRunnable(this));
            // Provisional text and a 12sp size; each branch below replaces the text, and only the
            // display-number branch changes the size.
            tvOrderId.setText(StringUtils2.concat(tvOrderDate.getContext().getString(R.string.order_no), homeWidgets.getOrderHistoryList().getuOrderRef()));
            tvOrderId.setTextSize(DimensionUtils.pxToSp(ContextResources.Companion.getInstance(tvOrderId.getContext()).getDimensionPixels(R.dimen.sp_12), App.appContext));
            ivKioskOrder.setVisibility(View.GONE);
            // The cast assumes clTrackOrder sits inside a ConstraintLayout; any other parent would
            // throw ClassCastException. The 10dp top margin is restored here because the kiosk
            // branch sets it to 0.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) clTrackOrder.getLayoutParams();
            layoutParams.topMargin = clTrackOrder.getResources().getDimensionPixelSize(R.dimen._10dp);
            clTrackOrder.setLayoutParams(layoutParams);

            // Branch order sets precedence: the order display number wins, then the kiosk display
            // number, then the country code with the order reference.
            if (!StringUtils2.isNullOrEmpty(orderHistoryList.getOrderDisplayNumber())) {

                tvOrderId.setTextSize(DimensionUtils.pxToSp(ContextResources.Companion.getInstance(tvOrderId.getContext()).getDimensionPixels(R.dimen.sp_15), App.appContext));
                tvOrderId.setText(StringUtils2.format(tvOrderDate.getContext().getString(R.string.s_order_number), orderHistoryList.getOrderDisplayNumber()));

            } else if (orderHistoryList.getKioskDisplayNumber() != null && !StringUtils2.isNullOrEmpty(orderHistoryList.getKioskDisplayNumber())) {
                // Kiosk orders pull the track-order block up to no top margin, show the kiosk icon
                // and hide one-click reorder.
                ConstraintLayout.LayoutParams pm = (ConstraintLayout.LayoutParams) clTrackOrder.getLayoutParams();
                pm.topMargin = 0;
                clTrackOrder.setLayoutParams(pm);
                ivKioskOrder.setVisibility(View.VISIBLE);
                llOneClickReOrder.setVisibility(View.GONE);
                tvOrderId.setText(StringUtils2.format(tvOrderDate.getContext().getString(R.string.s_order_number), orderHistoryList.getKioskDisplayNumber()));
                // The drawable for the kiosk icon depends on a stored preference flag.
                if (PrefManager.getInstance().isKioskAlternateIcon())
                    ivKioskOrder.setImageResource(R.drawable.kiosk_order_mada);
                else
                    ivKioskOrder.setImageResource(R.drawable.kiosk_order_eat);
            } else {
                // Locale.ENGLISH fixes how the format is applied. With country code "AB" and
                // reference "42", the result is the order_no string followed by " AB-42".
                tvOrderId.setText(String.format(Locale.ENGLISH, tvOrderId.getContext().getString(R.string.order_no) + " %s-%s", RegionProvider.getCountryCode(), orderHistoryList.getuOrderRef()));
            }
            tvDetail.setText(homeWidgets.getOrderHistoryList().getName());
            PriceFormatter.setPrice(homeWidgets.getOrderHistoryList().getProductPrice(), tvOrderPrice);
            FrameLayout.LayoutParams frontImage = (FrameLayout.LayoutParams) ivFrontImage.getLayoutParams();
            // An order without assets collapses the card, even though its texts were already
            // filled above.
            if (orderHistoryList.getAssets() != null && orderHistoryList.getAssets().size() > 0) {
                // Glide is given the application context rather than the view's activity. The same
                // circular placeholder is used while loading and on error.
                RequestBuilder<Drawable> frontRequest = Glide.with(ivFrontImage.getContext().getApplicationContext())
                        .load(((Asset) orderHistoryList.getAssets().get(0)).getSrc())
                        .placeholder(ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.ciruclar_placeholder_bg));
                frontRequest.fitCenter()
                        .apply(new RequestOptions())
                        .error(ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.ciruclar_placeholder_bg))
                        .into(ivFrontImage);
                // With two or more assets the front image moves to the end and the second asset
                // fills the back image. With exactly one asset the front image is centered and the
                // back image is hidden. Assets after the second are ignored.
                if (orderHistoryList.getAssets().size() > 1) {
                    frontImage.gravity = Gravity.END;
                    ivBackImage.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> backRequest = Glide.with(ivBackImage.getContext().getApplicationContext())
                            .load(((Asset) orderHistoryList.getAssets().get(1)).getSrc())
                            .placeholder(ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.ciruclar_placeholder_bg));
                    backRequest.fitCenter()
                            .apply(new RequestOptions())
                            .error(ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.ciruclar_placeholder_bg))
                            .into(ivBackImage);

                } else {
                    frontImage.gravity = Gravity.CENTER;
                    ivBackImage.setVisibility(View.GONE);
                }
                // The changed gravity only takes effect once the modified params are set back on
                // the view.
                ivFrontImage.setLayoutParams(frontImage);
            } else {
                // A 0x0 size, together with GONE, stops the hidden item from taking space in the
                // RecyclerView.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                itemView.setVisibility(View.GONE);
            }
        } else {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        }

        // This runs whether or not the card was hidden, so getHomeWidget() must be non-null on
        // every bind.
        if (homeWidgets.getHomeWidget().getTitle() != null && !homeWidgets.getHomeWidget().getTitle().isEmpty()) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(homeWidgets.getHomeWidget().getTitle());
            if (!StringUtils2.isNullOrEmpty(homeWidgets.getHomeWidget().getUnicode())) {
                // A non-empty unicode value is converted by unicodeToHtml and appended to the
                // title. The combined text is then parsed with Html.fromHtml and replaces the
                // plain title set just above.
                tvTitle.setText(Html.fromHtml(homeWidgets.getHomeWidget().getTitle() + StringUtils2.unicodeToHtml(homeWidgets.getHomeWidget().getUnicode())));
            }
        } else
            tvTitle.setVisibility(View.GONE);

    }

}
