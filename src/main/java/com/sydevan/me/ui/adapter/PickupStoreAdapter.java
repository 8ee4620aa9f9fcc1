/*
 * Lists pickup stores, each row showing a checkbox, name, address, opening hours or closed status,
 * and a navigation link. Callers fill and mutate the stores list directly and are responsible for
 * notifying the adapter. Checkbox changes go through StoreCheckedListener, which calls
 * onStoreSelected. Navigation taps call onNavigateToStore with the store's location. The adapter
 * never changes a store's selected flag itself, so the listener owner must update it and rebind.
 */
package com.sydevan.me.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.kfc.egypt.R;
import com.torlevex.api.model.address.Location;
import com.torlevex.api.model.address.Store;

import java.util.ArrayList;

import app.core.common.shared.support.util.DateFormatter;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.LayoutInflaterUtil;
import app.core.common.shared.support.util.DeviceChecker;
import app.core.common.shared.support.util.LanguageChecker;

public final class PickupStoreAdapter extends RecyclerView.Adapter {
    /**
     * The list is final but mutable, and it is shared with StoreCheckedListener, which reads it by
     * adapter position.
     */
    public final ArrayList<Store> stores = new ArrayList<>();
    public final PickupStoreListener listener;

    /**
     * onStoreSelected receives the adapter position along with the store, so the receiver can
     * update that row.
     */
    public interface PickupStoreListener {
        void onStoreSelected(int position, Store store);

        void onNavigateToStore(Location location);
    }

    public PickupStoreAdapter(PickupStoreListener pickupStoreListener) {
        this.listener = pickupStoreListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflaterUtil.inflate(viewGroup, R.layout.item_store, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // setChecked also fires StoreCheckedListener, which skips the store already selected.
        viewHolder.ivCheckbox.setChecked(this.stores.get(i).isSelected());
        viewHolder.tvStoreTitle.setText(this.stores.get(i).getLocalizedName());
        viewHolder.tvStoreSubtitle.setText(this.stores.get(i).getLocalizedAddress());
        int active = this.stores.get(i).getActive();
        // Both times are parsed with the same UTC-style pattern. The start time is lowercased
        // alone, then the whole formatted string is lowercased again, so "10:00 AM" and the end
        // time both end up as "am" or "pm".
        String storeTime = String.format(ContextResources.FACTORY.create(App.appContext).getString2(R.string.pickup_store_time), DateFormatter.formatTime(this.stores.get(i).getStartTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'").replace("AM", "am").replace("PM", "pm"), DateFormatter.formatTime(this.stores.get(i).getEndTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'")).replace("AM", "am").replace("PM", "pm");
        // Any nonzero active value counts as open, shown in grey. Zero shows a fixed red "Closed"
        // label.
        if (active != 0) {
            viewHolder.tvStoreStatus.setText(String.format(ContextResources.FACTORY.create(App.appContext).getString2(R.string.store_opning_time), ContextResources.FACTORY.create(App.appContext).getString2(R.string.opening_hours).toUpperCase(), storeTime));
            AppCompatTextView appCompatTextView = viewHolder.tvStoreStatus;
            appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(), R.color.greyColorNineteen));
        } else {
            viewHolder.tvStoreStatus.setText("Closed");
            viewHolder.tvStoreStatus.setTextColor(Color.rgb(224, 56, 61));
        }
        // Under right-to-left layout the icon goes in the end slot, otherwise in the start slot.
        if (LanguageChecker.isRtl()) {
            viewHolder.tvStoreNav.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nav, 0);
        } else {
            viewHolder.tvStoreNav.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_nav, 0, 0, 0);
        }
        // The navigation link is hidden when the location is missing or either coordinate is
        // exactly 0.0.
        if (this.stores.get(i).getLocation() == null || this.stores.get(i).getLocation().getLatitude() == 0.0f || this.stores.get(i).getLocation().getLongitude() == 0.0f) {
            viewHolder.tvStoreNav.setVisibility(View.GONE);
        } else {
            viewHolder.tvStoreNav.setVisibility(View.VISIBLE);
        }
        // This check runs last, so it overrides the visibility chosen above.
        if (DeviceChecker.shouldHideNavigation()) {
            viewHolder.tvStoreNav.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.stores.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_store_container)
        ConstraintLayout clStoreContainer;
        @BindView(R.id.iv_checkbox)
        CheckBox ivCheckbox;
        @BindView(R.id.iv_location)
        AppCompatImageView ivLocation;
        @BindView(R.id.tv_store_nav)
        AppCompatTextView tvStoreNav;
        @BindView(R.id.tv_store_status)
        AppCompatTextView tvStoreStatus;
        @BindView(R.id.tv_store_subtitle)
        AppCompatTextView tvStoreSubtitle;
        @BindView(R.id.tv_store_title)
        AppCompatTextView tvStoreTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Attached once per holder, so the setChecked call during every bind also reaches this
            // listener.
            this.ivCheckbox.setOnCheckedChangeListener(new StoreCheckedListener(this));
            this.tvStoreNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ViewHolder viewHolder = ViewHolder.this;
                    int position = viewHolder.getAdapterPosition();
                    // Taps that arrive while the holder has no adapter position, such as during
                    // removal, are ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PickupStoreAdapter.this.listener.onNavigateToStore(PickupStoreAdapter.this.stores.get(position).getLocation());
                }
            });
        }

        // Lets listeners outside this class reach the enclosing adapter.
        final PickupStoreAdapter getAdapter() {
            return PickupStoreAdapter.this;
        }
    }
}
