package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;

/** The views of the pickup map screen (layout map_pickup). */
public final class MapPickupBinding {
    public final View root;
    public final View noStoreView;
    public final RecyclerView storeRecyclerView;

    private MapPickupBinding(View root) {
        this.root = root;
        this.noStoreView = root.findViewById(R.id.no_store_view);
        this.storeRecyclerView = root.findViewById(R.id.store_recycler_view);
    }

    public static MapPickupBinding bind(View root) {
        return new MapPickupBinding(root);
    }
}
