/*
 * Tag accessor that reads and writes a view's boolean flag through SearchViewFinder.FlagAccess and
 * reports a change only when the truth value differs.
 */
package app.core.common.shared.support.util;

import android.view.View;

/**
 * Tag value accessor for boolean
 */
public final class BooleanTagAccessor extends SearchViewFinder.TagAccessor {
    public BooleanTagAccessor(int tagKey, Class type, int changeType, int minSdk) {
        super(tagKey, type, changeType, minSdk);
    }

    @Override
    public final Object readValue(View view) {
        return SearchViewFinder.FlagAccess.readFlag(view);
    }

    @Override
    public final void writeValue(View view, Object value) {
        SearchViewFinder.FlagAccess.writeFlag(view, (Boolean) value);
    }

    @Override
    public final boolean shouldUpdate(Object oldValue, Object newValue) {
        Boolean oldFlag = (Boolean) oldValue;
        Boolean newFlag = (Boolean) newValue;
        // A null value counts as false.
        return (oldFlag != null && oldFlag.booleanValue()) != (newFlag != null && newFlag.booleanValue());
    }
}
