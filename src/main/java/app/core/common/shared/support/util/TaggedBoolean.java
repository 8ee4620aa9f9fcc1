/*
 * Boolean flag from FlagHolder that also carries a string tag; both are fixed at construction.
 */
package app.core.common.shared.support.util;

public class TaggedBoolean extends FlagHolder {
    public final String tag;

    public TaggedBoolean(boolean z, String str) {
        super(z);
        this.tag = str;
    }
}
