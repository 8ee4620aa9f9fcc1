package app.core.common.shared.support.util;

/**
 * Adds no members; all behaviour comes from the superclass.
 */
public
class  ReadOnlyListBase extends
        kotlin.collections.b {
}
