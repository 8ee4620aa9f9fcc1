package app.core.common.shared.support.util;

import com.torlevex.api.model.homeresponse.Medium;

import java.util.function.Predicate;

/** Picks the media outside their display window, to be left out of a carousel. */
public final class MediaFilter implements Predicate<Medium> {
    @Override
    public boolean test(Medium medium) {
        return !AppHelper.applyMediumTimeSlot(medium);
    }
}
