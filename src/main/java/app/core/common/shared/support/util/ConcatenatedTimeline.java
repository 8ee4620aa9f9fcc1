/*
 * Timeline that joins a list of child timelines end to end, built once from holders that each
 * supply a timeline and a uid. For each child the constructor records the global index of its
 * first window and of its first period as running sums, and maps the child's uid to its position.
 * The final sums become the totals that i() and p() report. The shuffle order is handed to the
 * superclass.
 */
package app.core.common.shared.support.util;

import java.util.Collection;
import java.util.HashMap;

public final class ConcatenatedTimeline extends com.google.android.exoplayer2.a {
    /**
     * Entry k is the global index of child k's first period, and the entries rise in step with the
     * children's order.
     */
    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    public final int periodCount;
    public final com.google.android.exoplayer2.u[] timelines;
    public final Object[] uids;
    public final HashMap<Object, Integer> uidToIndex;
    public final int windowCount;

    public ConcatenatedTimeline(Collection<? extends TimelineHolder> timelineWrappers, Permutation shuffleOrder) {
        super(shuffleOrder);
        int windowOffset = 0;
        int periodOffset = 0;
        int index = 0;
        int timelineCount = timelineWrappers.size();
        this.firstWindowIndices = new int[timelineCount];
        this.firstPeriodIndices = new int[timelineCount];
        this.timelines = new com.google.android.exoplayer2.u[timelineCount];
        this.uids = new Object[timelineCount];
        this.uidToIndex = new HashMap<>();
        for (TimelineHolder timelineWrapper : timelineWrappers) {
            timelines[index] = timelineWrapper.getTimeline();
            // Offsets are stored before this child's counts are added, so each entry is a start
            // index. Example: children with 2 and 3 periods give firstPeriodIndices {0, 2} and
            // periodCount 5.
            firstPeriodIndices[index] = periodOffset;
            firstWindowIndices[index] = windowOffset;
            periodOffset += timelines[index].p();
            windowOffset += timelines[index].i();
            uids[index] = timelineWrapper.getUid();
            // A duplicate uid overwrites the earlier mapping, so a lookup returns the later child.
            uidToIndex.put(uids[index], index);
            index++;
        }
        this.periodCount = periodOffset;
        this.windowCount = windowOffset;
    }

    @Override
    public final int i() {
        return this.windowCount;
    }

    @Override
    public final int p() {
        return this.periodCount;
    }
}
