package app.core.common.shared.support.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.kfc.egypt.R;

/** The views of a store card (layout store_item). */
public final class StoreItemBinding {
    public final View root;
    public final MaterialCardView cardStore;
    public final View viewStoreBackground;
    public final TextView tvStoreName;
    public final TextView tvStoreAddress;
    public final TextView tvStoreStatus;
    public final TextView tvStoreTiming;
    public final CheckBox cbSelect;
    public final View actionView;
    public final TextView tvDistance;

    private StoreItemBinding(View root) {
        this.root = root;
        this.cardStore = root.findViewById(R.id.card_store);
        this.viewStoreBackground = root.findViewById(R.id.view_store_background);
        this.tvStoreName = root.findViewById(R.id.tv_store_name);
        this.tvStoreAddress = root.findViewById(R.id.tv_store_address);
        this.tvStoreStatus = root.findViewById(R.id.tv_store_status);
        this.tvStoreTiming = root.findViewById(R.id.tv_store_timing);
        this.cbSelect = root.findViewById(R.id.cb_select);
        this.actionView = root.findViewById(R.id.action_view);
        this.tvDistance = root.findViewById(R.id.tv_store_distance);
    }

    public View getRoot() {
        return root;
    }

    /** Binds a store card already in a layout (the sheets include it). */
    public static StoreItemBinding bind(View root) {
        return new StoreItemBinding(root);
    }

    public static StoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StoreItemBinding(inflater.inflate(R.layout.store_item, parent, attachToParent));
    }
}
