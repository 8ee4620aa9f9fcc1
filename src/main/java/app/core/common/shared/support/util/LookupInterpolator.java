/*
 * Abstract interpolator that maps an input in [0,1] onto equally spaced samples in an array. It
 * blends the two samples on either side of the input by the input's position between them.
 */
package app.core.common.shared.support.util;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float vi;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Gap in input between neighbouring samples, e.g. 5 values give 0.25. The array needs at
        // least two entries.
        this.vi = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        // Inputs at or beyond the ends are clamped to exactly 1 or 0 without touching the array.
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // Index of the sample just below f, capped so that min + 1 stays inside the array. With 5
        // values and f = 0.6, min = (int) 2.4 = 2 and fraction = (0.6 - 0.5) / 0.25 = 0.4,
        // blending values[2] toward values[3].
        int min = Math.min((int) ((values.length - 1) * f), values.length - 2);
        float stepSize = this.vi;
        float fraction = (f - (min * stepSize)) / stepSize;
        float startValue = values[min];
        return Interpolation.interpolate(values[min + 1], startValue, fraction, startValue);
    }
}
