/*
 * Mutable holder of layout fields with no behaviour of its own: counters, a line-break flag, a
 * node reference, an item list and a size array.
 */
package app.core.common.shared.support.util;

import java.util.ArrayList;

public final class FlowLayoutState {
    public int first;
    public int second;
    public ConfigNode nodeContext;
    public boolean lineBreak;
    public int start;
    public int end;
    public int lineCount;
    public int position = 0;
    public final ArrayList items = new ArrayList<>();
    /**
     * Stays null until outside code assigns it.
     */
    public int[] itemSizes = null;
    public int lineStart = 0;
    public int lineEnd = 0;
}
