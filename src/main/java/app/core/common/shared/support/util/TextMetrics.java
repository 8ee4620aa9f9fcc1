/*
 * Holds a label together with its measured width, height and baseline in mutable fields.
 */
package app.core.common.shared.support.util;

public final class TextMetrics {
    public int height;

    public int baseline;

    public String label;
    public int width;
}
