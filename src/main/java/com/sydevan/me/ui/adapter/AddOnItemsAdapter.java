/*
 * A RecyclerView adapter that lists product add-ons, each row showing a name, a formatted price, a
 * quantity stepper and a thumbnail. onCreateViewHolder inflates item_addons and builds a holder
 * whose constructor binds the views and subscribes once to the stepper's quantity changes.
 * onBindViewHolder then fills the row from the ProductLinks at that position, reading the Intoto
 * config and enabled flag from the PrefManager singleton on every bind.
 */
package com.sydevan.me.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.util.DialogUtils2;
import com.kfc.egypt.R;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.menu.ProductLinks;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.IoScheduler;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.PriceFormatter;
import lib.shared.core.common.support.util.QuantityConsumer;
import lib.shared.core.common.support.util.QuantityErrorConsumer;

public final class AddOnItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Must be set to a non-null list before the RecyclerView asks for items, since getItemCount
     * returns its size directly and each bind indexes into it by position.
     */
    public List<ProductLinks> items;

    
    public DialogUtils2.PlainCallback listener;

    public class AddOnItemViewHolder extends RecyclerView.ViewHolder {
        
        public static final int DEFAULT_POSITION = 0;

        @BindView(R.id.iv_addon_item)
        ProductImageCardView ivAddonItem;

        @BindView(R.id.stepper_view)
        AddOnsStepperView stepperView;

        @BindView(R.id.tv_addon_name)
        AppCompatTextView tvAddonName;

        @BindView(R.id.tv_final_price)
        AppCompatTextView tvFinalPrice;

        public AddOnItemViewHolder(View view) {
            super(view);
            // Must run before the stepper calls below, because stepperView is assigned only by
            // this bind.
            ButterKnife.bind(this, view);
            this.stepperView.setIsAddOn(1);

            // Subscribed in the constructor, so each holder keeps one subscription for its whole
            // life, across rebinds to other positions; quantities go to a QuantityConsumer built
            // with this holder and 0, and errors go to QuantityErrorConsumer.
            this.stepperView.getQuantityObservable()
                    .b(TimeUnit.MILLISECONDS)
                    .h(IoScheduler.INSTANCE)
                    .e(AndroidSchedulers.mainThread())
                    .f(new QuantityConsumer(this, 0), new QuantityErrorConsumer(), Functions.b);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AddOnItemViewHolder addOnItemViewHolder = (AddOnItemViewHolder) viewHolder;
        addOnItemViewHolder.tvAddonName.setText(this.items.get(i).getName());
        AppCompatTextView appCompatTextView = addOnItemViewHolder.tvFinalPrice;
        PriceFormatter.setFormattedPrice(this.items.get(i).getPrice(), appCompatTextView);
        // Set on every bind so a recycled stepper shows this item's selection count and not the
        // count of the row it last displayed.
        addOnItemViewHolder.stepperView.setInitialQuantity(this.items.get(i).getSelectionQty());
        ProductImageCardView productImageCardView = addOnItemViewHolder.ivAddonItem;
        String imageThumbnail = this.items.get(i).getImageThumbnail();
        ProductImageCardView.ImageBackgroundType imageBackgroundType = ProductImageCardView.ImageBackgroundType.ADDON;
        // Uses the same placeholder drawable as the menu fragment's image loads, but with the
        // ADDON background type.
        Drawable drawable = ContextCompat.getDrawable(addOnItemViewHolder.ivAddonItem.getContext(), R.drawable.d_trans_dark_2dp);
        IntotoConfig intotoConfig = PrefManager.getInstance().getIntotoConfig();
        PrefManager.getInstance().getImageSettings();
        productImageCardView.loadImage(imageThumbnail, imageBackgroundType, drawable, intotoConfig, PrefManager.getInstance().isIntotoEnabled());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored; every row is inflated from item_addons without being
        // attached to the parent.
        return new AddOnItemViewHolder(LayoutInflaterUtil.inflate(viewGroup, R.layout.item_addons, viewGroup, false));
    }
}
