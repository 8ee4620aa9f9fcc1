/*
 * Shows products as fixed-width cards in a list and sends a tap on one to its detail screen.
 * ListAdapter holds the current Product list and diffs updates with the callback given to the
 * constructor. onCreateViewHolder picks one of two layouts from withoutPrice, and both
 * onBindViewHolder overloads fill a holder from getCurrentList() at the given position. The fields
 * withoutPrice, orderText, screenWidth and homeWidgets are set from outside and shared by every
 * row. The static handleProductClick reports the tap to two analytics helpers, then reaches the
 * fragment through listener to open the product.
 */
package com.sydevan.me.ui.home.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.homeresponse.Medium;
import com.torlevex.api.model.homeresponse.Product;

import java.util.List;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AnalyticsTracker;
import app.core.common.shared.support.util.AppUtils;
import app.core.common.shared.support.util.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ItemClickAction;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.SafeClickListener;
import app.core.common.shared.support.util.StringUtils2;

public final class BestSellerAdapter extends ListAdapter<Product, BestSellerAdapter.ViewHolder> {

    public BestSellerAdapter.Listener listener;
    /**
     * Read only in onCreateViewHolder, so a change reaches only holders created afterwards;
     * recycled holders keep the layout they were inflated with.
     */
    public boolean withoutPrice;
    /**
     * Shared by every row; when null, bind leaves tvOrder's existing text untouched.
     */
    public String orderText;
    /**
     * Pixel width that the card width is derived from; left at 0, it gives every card a width of
     * 0.
     */
    public int screenWidth;
    /**
     * Read only by handleProductClick, for the media check and for the sequence sent with
     * analytics.
     */
    public HomeWidgets homeWidgets;

    public BestSellerAdapter(DiffUtil.ItemCallback<Product> diffCallback) {
        super(diffCallback);
    }

    public interface Listener {
    }

    @NonNull
    @Override
    public BestSellerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout is chosen per holder at creation, not per position, and viewType is ignored,
        // so all rows share one layout while withoutPrice is unchanged.
        int layoutId = withoutPrice ?
                R.layout.item_home_best_seller_without_price : R.layout.item_home_best_seller;
        View view = inflater.inflate(layoutId, parent, false);
        return new BestSellerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BestSellerAdapter.ViewHolder holder, int position) {
        if (orderText != null) {
            holder.tvOrder.setText(orderText);
        }

        List<Product> myProductList = getCurrentList();
        // requestLayout only schedules a layout pass, so the width written on the next line is
        // still in place when that pass measures the card.
        holder.container.requestLayout();
        // The card takes 80% of screenWidth, truncated by the int cast: 1080 gives 864, and 1081
        // gives 864.8, which becomes 864.
        holder.container.getLayoutParams().width = (int) (screenWidth * 0.8);

        Drawable placeholder = ContextCompat.getDrawable(holder.ivImage.getContext(), R.drawable.bg_image_product_placeholder);
        IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
        PrefManager.getInstance().getImageSettings();
        // The config and the dark-mode flag are read from PrefManager on every bind, so a changed
        // preference applies to rows bound after it.
        holder.ivImage.loadImage(
                myProductList.get(position).getMediaUrl(),
                ProductImageCardView.ImageBackgroundType.PRODUCT,
                placeholder,
                intotoConfig,
                PrefManager.getInstance().isDarkMode()
        );
        holder.tvTitle.setText(myProductList.get(position).getName_en());
        // The original price is formatted by StringUtils2.toPrice and then given the currency
        // prefix.
        holder.tvPriceCombined.setText(AppUtils.withCurrencyPrefix(StringUtils2.toPrice(myProductList.get(position).getOriginalPrice())));
        // A null or empty description clears tvDes, so no text from a product bound earlier to
        // this holder remains.
        if (!StringUtils2.isNullOrEmpty(myProductList.get(position).getProductDesc()))
        {
            holder.tvDes.setText(myProductList.get(position).getProductDesc());
        }
        else
        {
            holder.tvDes.setText("");
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BestSellerAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        List<Product> myProductList = getCurrentList();
        // The size check keeps get(0) from throwing on an empty payload list. The loop runs only
        // when the first payload is an ImageReload, and it reloads the image once for each
        // ImageReload among the payloads, skipping other types.
        if(payloads.size() > 0 && payloads.get(0) instanceof ImageReload){
            for (int i = 0; i < payloads.size(); i++) {
                if (payloads.get(i) instanceof ImageReload){
                    Drawable placeholder = ContextCompat.getDrawable(holder.ivImage.getContext(), R.drawable.bg_image_product_placeholder);
                    IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
                    PrefManager.getInstance().getImageSettings();
                    holder.ivImage.loadImage(
                            myProductList.get(position).getMediaUrl(),
                            ProductImageCardView.ImageBackgroundType.PRODUCT,
                            placeholder,
                            intotoConfig,
                            PrefManager.getInstance().isDarkMode()
                    );
                }
            }
        }


        // The full bind below runs on every call, whatever the payloads held, so width, image and
        // texts are all set again.
        if (orderText != null) {
            holder.tvOrder.setText(orderText);
        }

        holder.container.requestLayout();
        holder.container.getLayoutParams().width = (int) (screenWidth * 0.8);
        Drawable placeholder = ContextCompat.getDrawable(holder.ivImage.getContext(), R.drawable.bg_image_product_placeholder);
        IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
        PrefManager.getInstance().getImageSettings();
        holder.ivImage.loadImage(
                myProductList.get(position).getMediaUrl(),
                ProductImageCardView.ImageBackgroundType.PRODUCT,
                placeholder,
                intotoConfig,
                PrefManager.getInstance().isDarkMode()
        );
        holder.tvTitle.setText(myProductList.get(position).getName_en());
        holder.tvPriceCombined.setText(AppUtils.withCurrencyPrefix(StringUtils2.toPrice(myProductList.get(position).getOriginalPrice())));
        if (!StringUtils2.isNullOrEmpty(myProductList.get(position).getProductDesc()))
        {
            holder.tvDes.setText(myProductList.get(position).getProductDesc());
        }
        else
        {
            holder.tvDes.setText("");
        }
    }

    //region class: ViewHolder

    public class ViewHolder extends BaseViewHolder2 {
        public static final int defaultValue = 0;

        @BindView(R.id.iv_image)
        ProductImageCardView ivImage;

        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;

        @BindView(R.id.tv_des)
        AppCompatTextView tvDes;

        @BindView(R.id.tv_order)
        AppCompatTextView tvOrder;

        @BindView(R.id.container)
        MaterialCardView container;

        @BindView(R.id.tv_price_combined)
        AppCompatTextView tvPriceCombined;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The card and its order label both open the product; attached once, when the holder is created, and never on bind.
            itemView.setOnClickListener(new SafeClickListener(new ItemClickAction(this, 0)));
            tvOrder.setOnClickListener(new SafeClickListener(new ItemClickAction(this, 0)));
        }
    }
    //endregion


    // Tracks the click and opens the product details
    public static void handleProductClick(BestSellerAdapter adapter, int position) {
        // Expects position to index getCurrentList() and adapter.listener to be set; see the casts
        // below.
        HomeWidgets widget = adapter.homeWidgets;

        // trackTopDealClick fires only when the widget has a non-empty media list whose first
        // entry has a non-empty URL. That URL is sent with the position, the product name and the
        // widget's sequence. Appending "" turns a null name into the text "null" instead of
        // passing null.
        if(widget != null && widget.getHomeWidget() != null && widget.getHomeWidget().getMedia() != null && !widget.getHomeWidget().getMedia().isEmpty() && LayoutInflaterUtil.getMediaAt(adapter.homeWidgets,0) != null && ((Medium) LayoutInflaterUtil.getMediaAt(adapter.homeWidgets,0)).getMediaUrl() != null && !((Medium) LayoutInflaterUtil.getMediaAt(adapter.homeWidgets,0)).getMediaUrl().isEmpty()){

            AnalyticsEvents.trackTopDealClick(position,adapter.getCurrentList().get(position).getName_en()+ "",(adapter.homeWidgets.getHomeWidget().getSequence()),((Medium) LayoutInflaterUtil.getMediaAt(adapter.homeWidgets,0)).getMediaUrl());
        }

        // This second report is sent on every click, independent of the media check above.
        AnalyticsTracker.Companion.trackTopDeal(adapter.getCurrentList().get(position), adapter.getCurrentList().get(position).getName_en()+ "",position, adapter.homeWidgets.getHomeWidget().getSequence());
        List<Product> myProductList = adapter.getCurrentList();
        // Every product opens its details: a "simple" one is added to the cart there, any other
        // ("configurable"...) is customised first.
        Product product = myProductList.get(position);
        // The chain must hold exactly these types: adapter.listener a BestSellerViewHolder, its
        // listener a HomeWidgetAdapter, and that adapter's getListener() a HomeFragment. Any other
        // type throws ClassCastException before navigation.
        BestSellerViewHolder viewHolder = (BestSellerViewHolder) adapter.listener;
        viewHolder.widgets.getHomeWidget();
        ((HomeFragment) (((HomeWidgetAdapter) (viewHolder.listener)).getListener())).navigationHost.openProductDetail(product);
    }

}
