package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torlevex.api.db.entity.home.HomeWidgets;

/**
 * Tells the home list which widgets stayed: the same id and type is the same widget. A widget
 * whose content changed is always a new object (the adapter's callers build new wrappers), so
 * contents compare by identity.
 */
public final class HomeWidgetDiffCallback extends DiffUtil.ItemCallback<HomeWidgets> {

    @Override
    public boolean areItemsTheSame(@NonNull HomeWidgets oldItem, @NonNull HomeWidgets newItem) {
        return oldItem.getId() == newItem.getId()
                && oldItem.getHomeWidget().getWidgetType().equals(newItem.getHomeWidget().getWidgetType());
    }

    @Override
    public boolean areContentsTheSame(@NonNull HomeWidgets oldItem, @NonNull HomeWidgets newItem) {
        return oldItem == newItem;
    }
}
