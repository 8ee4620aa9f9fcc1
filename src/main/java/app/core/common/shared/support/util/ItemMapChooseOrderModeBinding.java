package app.core.common.shared.support.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Holds the views of an order-mode tile (layout item_map_choose_order_mode). */
public abstract class ItemMapChooseOrderModeBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    public ItemMapChooseOrderModeBinding(Object obj, View view, ConstraintLayout container, AppCompatImageView icon, AppCompatTextView title) {
        super(obj, view, 0);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
