package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevex.api.db.entity.home.HomeWidgets;

import java.util.List;

/**
 * A row of the home widgets list. The adapter binds it with the widget and the partial-update
 * payloads (null for a full bind), and tells it when it enters and leaves the window, so rows that
 * play or scroll on their own can start and stop.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    /** Draws the widget; a row that shows nothing of it keeps this as it is. */
    public void bind(HomeWidgets widgets, List<Object> payloads) {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }
}
