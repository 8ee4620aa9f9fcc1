package app.core.common.shared.support.util;

import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

/** Reads a home row's widget media. */
public final class LayoutInflaterUtil {

    /** The medium at index of the row's widget; the widget and its media must be there. */
    public static Medium getMediaAt(HomeWidgets widgets, int index) {
        return widgets.getHomeWidget().getMedia().get(index);
    }
}
