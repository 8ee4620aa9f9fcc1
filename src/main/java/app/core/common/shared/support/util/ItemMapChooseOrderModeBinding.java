package app.core.common.shared.support.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kfc.egypt.R;

/** Holds the views of an order-mode tile (layout item_map_choose_order_mode). */
public final class ItemMapChooseOrderModeBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    private ItemMapChooseOrderModeBinding(View root) {
        this.container = (ConstraintLayout) root;
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
    }

    public View getRoot() {
        return container;
    }

    public static ItemMapChooseOrderModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemMapChooseOrderModeBinding(inflater.inflate(R.layout.item_map_choose_order_mode, parent, attachToParent));
    }
}
