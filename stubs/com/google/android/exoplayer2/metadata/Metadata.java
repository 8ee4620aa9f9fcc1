// Stands in for ExoPlayer's Metadata (ExoPlayer is not served): a list of metadata entries.
package com.google.android.exoplayer2.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Metadata {
    /** One piece of metadata, such as a comment or a picture. */
    public interface Entry {
    }

    private final List<Entry> entries;

    public Metadata(List<? extends Entry> entries) {
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public int length() {
        return entries.size();
    }

    public Entry get(int index) {
        return entries.get(index);
    }

    /** These entries followed by the other's; this metadata when the other is null. */
    public Metadata copyWithAppendedEntriesFrom(Metadata other) {
        if (other == null) return this;
        List<Entry> all = new ArrayList<>(entries);
        all.addAll(other.entries);
        return new Metadata(all);
    }
}
