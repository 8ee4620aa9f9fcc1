package app.core.common.shared.support.util;

import android.view.View;

/** The blank row the home list shows for a widget type it has no row for. */
public final class EmptyViewHolder extends BaseViewHolder2 {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
