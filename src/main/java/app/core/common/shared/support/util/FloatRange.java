/*
 * Holds min and max; inverseLerp maps min to 1 and max to 0.
 */
package app.core.common.shared.support.util;

public abstract class FloatRange {
    public float maxValue;
    public float minValue;

    public static float inverseLerp(float value, float max, float min) {
        return 1.0f - ((value - min) / (max - min));
    }
}
