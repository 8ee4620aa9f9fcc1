/*
 * Shows the items of one order in a RecyclerView. Each item is a JsonObject whose fields are read
 * through JSONObjectDecryptHelper. Creating a holder inflates the row, binds its views and
 * attaches the favourite click handler once. Binding fills the title, quantity, image and price,
 * then uses the product type id to pick which optional lines are visible. The items list must be
 * assigned before the adapter is shown, because getItemCount reads its size directly.
 */
package com.sydevan.me.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.SeeMoreTextView;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.menu.CustomizationDetailData;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.helper.JSONObjectDecryptHelper;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.PriceFormatter;

public final class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to JsonObject on bind. Any other element type throws
     * ClassCastException there.
     */
    public ArrayList items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflaterUtil.inflate(viewGroup, R.layout.item_ordered_items, viewGroup, false);
        OrderedItemViewHolder viewHolder = new OrderedItemViewHolder(view);
        // This fills the @BindView fields, so it has to run before flFav is touched on the next
        // line.
        ButterKnife.bind(viewHolder, view);
        // The handler is attached per holder rather than per bind, so it keeps working when the
        // holder is recycled.
        viewHolder.flFav.setOnClickListener(new FavClickListener(viewHolder));
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OrderedItemViewHolder viewHolder = (OrderedItemViewHolder) holder;
        viewHolder.tvTitle.setText(JSONObjectDecryptHelper.getInstance().getName((JsonObject) this.items.get(i)));
        // The label text is built in two steps, for example "Qty: " followed by the appended "2".
        viewHolder.tvQty.setText(viewHolder.tvQty.getContext().getString(R.string.qty) + ": ");
        viewHolder.tvQty.append(String.valueOf(JSONObjectDecryptHelper.getInstance().getQuantity((JsonObject) this.items.get(i))));
        ProductImageCardView productImageCardView = viewHolder.ivItemImage;
        String imageUrl = JSONObjectDecryptHelper.getInstance().getImageUrl((JsonObject) this.items.get(i));
        Drawable placeholder = ContextCompat.getDrawable(viewHolder.ivItemImage.getContext(), R.drawable.bg_image_product_placeholder);
        IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
        PrefManager.getInstance().getAppConfig();
        // The image loads with a product-style background and a placeholder drawable, using the
        // stored image config and image settings.
        productImageCardView.loadImage(imageUrl, ProductImageCardView.ImageBackgroundType.PRODUCT, placeholder, intotoConfig, PrefManager.getInstance().getImageSettings());
        // The price is narrowed to float before formatting into the latest-price label.
        PriceFormatter.showPrice((float) JSONObjectDecryptHelper.getInstance().getPrice((JsonObject) this.items.get(i)), viewHolder.tvLatestPrice);
        // Holders are recycled, so every optional line is reset to GONE first. The branches
        // below show again only what the current item needs.
        viewHolder.tvOrignalPrice.setVisibility(View.GONE);
        viewHolder.tvCustomization.setVisibility(View.GONE);
        viewHolder.tvDescription.setVisibility(View.GONE);
        viewHolder.tvSelectedBev.setVisibility(View.GONE);
        List<CustomizationDetailData> customizationDetailData = JSONObjectDecryptHelper.getInstance().getCustomizationDetailData((JsonObject) this.items.get(i));
        String productTypeId = JSONObjectDecryptHelper.getInstance().getProductTypeId((JsonObject) this.items.get(i));
        // The type test ignores case. A null product type id throws here.
        if (productTypeId.equalsIgnoreCase("simple") || productTypeId.equalsIgnoreCase("configurable")) {
            viewHolder.tvDescription.setVisibility(View.VISIBLE);
            SeeMoreTextView seeMoreTextView = viewHolder.tvDescription;
            String str = "";
            // The description comes from the first customization entry. The text is empty when
            // there is no entry.
            seeMoreTextView.setText((customizationDetailData == null || customizationDetailData.size() <= 0) ? str : customizationDetailData.get(0).getDesc());
            if (productTypeId.equalsIgnoreCase("configurable")) {
                // str is still "" at this point, so a missing list counts as an empty subtitle.
                if (!StringUtils2.isEmpty((customizationDetailData == null || customizationDetailData.size() <= 0) ? str : customizationDetailData.get(0).getSubTitle())) {
                    AppCompatTextView appCompatTextView = viewHolder.tvSelectedBev;
                    if (customizationDetailData != null && customizationDetailData.size() > 0) {
                        // str takes the subtitle only after the emptiness check has passed.
                        str = customizationDetailData.get(0).getSubTitle();
                    }
                    appCompatTextView.setText(str);
                    viewHolder.tvSelectedBev.setVisibility(View.VISIBLE);
                    viewHolder.tvSelectedBev.setClickable(false);
                } else {
                    // With an empty subtitle the line is made visible with empty text.
                    viewHolder.tvSelectedBev.setText(str);
                    viewHolder.tvSelectedBev.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Every type other than simple or configurable uses the customization line instead of
            // the description.
            viewHolder.tvCustomization.setVisibility(View.VISIBLE);
            // Default products show the first customization's description, and the customization
            // line is hidden again when that description is empty or missing.
            if (JSONObjectDecryptHelper.getInstance().isDefaultProduct((JsonObject) this.items.get(i))) {
                if (customizationDetailData != null && customizationDetailData.size() > 0 && !StringUtils2.isEmpty(customizationDetailData.get(0).getDesc())) {
                    viewHolder.tvCustomization.setText(customizationDetailData.get(0).getDesc());
                } else {
                    viewHolder.tvCustomization.setVisibility(View.GONE);
                }
            } else if (!StringUtils2.isEmpty(StringUtils2.getCustomizationTexts(customizationDetailData, false)[0])) {
                viewHolder.tvCustomization.setText(StringUtils2.getCustomizationTexts(customizationDetailData, false)[0]);
            } else {
                viewHolder.tvCustomization.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The binder class assigns these package-private fields. They stay null until ButterKnife.bind
     * runs.
     */
    public class OrderedItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_fav)
        FrameLayout flFav;
        @BindView(R.id.iv_fav)
        AppCompatCheckBox ivFav;
        @BindView(R.id.iv_item_image)
        ProductImageCardView ivItemImage;
        @BindView(R.id.tv_customization)
        SeeMoreTextView tvCustomization;
        @BindView(R.id.tv_description)
        SeeMoreTextView tvDescription;
        @BindView(R.id.tv_latest_price)
        AppCompatTextView tvLatestPrice;
        @BindView(R.id.tv_orignal_price)
        AppCompatTextView tvOrignalPrice;
        @BindView(R.id.tv_qty)
        AppCompatTextView tvQty;
        @BindView(R.id.tv_selected_bev)
        AppCompatTextView tvSelectedBev;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;

        public OrderedItemViewHolder(View view) {
            super(view);
        }
    }
}
