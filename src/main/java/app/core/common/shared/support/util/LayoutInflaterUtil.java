package app.core.common.shared.support.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

/** Reads a home row's widget media and inflates list rows. */
public final class LayoutInflaterUtil {

    /** The medium at index of the row's widget; the widget and its media must be there. */
    public static Medium getMediaAt(HomeWidgets widgets, int index) {
        return widgets.getHomeWidget().getMedia().get(index);
    }

    /** Inflates a row layout with the inflater of the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
