package app.core.common.shared.support.util;

import android.animation.TimeInterpolator;

/** The add-on stepper's resize: fast at first, slowing to the end. */
public final class TransitionInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
