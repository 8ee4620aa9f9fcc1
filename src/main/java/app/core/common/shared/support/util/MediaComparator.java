package app.core.common.shared.support.util;

import com.torlevex.api.model.homeresponse.Medium;

import java.util.Comparator;

/** Orders a widget's media by their sequence, lowest first. */
public final class MediaComparator implements Comparator<Medium> {
    @Override
    public int compare(Medium first, Medium second) {
        return Integer.compare(first.getSequence(), second.getSequence());
    }
}
