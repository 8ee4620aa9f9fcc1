package app.core.common.shared.support.util;

/**
 * Types that report a string label.
 */
public interface Labeled {
    String label();
}
