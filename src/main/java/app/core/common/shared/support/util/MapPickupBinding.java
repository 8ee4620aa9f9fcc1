package app.core.common.shared.support.util;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;

/** The views of the pickup map screen (layout map_pickup). */
public final class MapPickupBinding {
    public final View root;
    public final View noStoreView;
    public final RecyclerView storeRecyclerView;
    public final View centerView;
    public final View bottomSheetContainer;
    public final View storeLabel;
    public final Button proceed;
    public final TextView timingText;

    private MapPickupBinding(View root) {
        this.root = root;
        this.noStoreView = root.findViewById(R.id.no_store_view);
        this.storeRecyclerView = root.findViewById(R.id.store_recycler_view);
        this.centerView = root.findViewById(R.id.center_view);
        this.bottomSheetContainer = root.findViewById(R.id.bottom_sheet_container);
        this.storeLabel = root.findViewById(R.id.store_label);
        this.proceed = root.findViewById(R.id.btn_proceed);
        this.timingText = root.findViewById(R.id.timing_text);
    }

    public static MapPickupBinding bind(View root) {
        return new MapPickupBinding(root);
    }
}
