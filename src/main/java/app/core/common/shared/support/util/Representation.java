/*
 * Describes one media representation of an adaptive stream. At construction it computes a start
 * time in microseconds and takes its initialization range from the segment base. The multi-segment
 * form is its own segment index and answers each index query by delegating to its segment base.
 * The single-segment form holds at most one of an initialization range and a fallback index.
 */
package app.core.common.shared.support.util;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Representation {
    public final Format format;
    public final long startTimeUs;
    public final RangedUri initialization;
    public final List<Descriptor> segments;
    public final String baseUrl;

    public static final class MultiSegmentRepresentation extends Representation implements DashSegmentIndex {
        public final SegmentBase.MultiSegmentBase segmentBase;

        public MultiSegmentRepresentation(Format format, String baseUrl, SegmentBase.MultiSegmentBase segmentBase, ArrayList arrayList) {
            super(format, baseUrl, segmentBase, arrayList);
            this.segmentBase = segmentBase;
        }

        @Override
        public final long getTimeUs(long j) {
            return this.segmentBase.getSegmentTimeUs(j);
        }

        @Override
        public final long getDurationUs(long j, long j2) {
            return this.segmentBase.getSegmentDurationUs(j, j2);
        }

        @Override
        public final long getFirstAvailableSegmentNum(long j, long j2) {
            return this.segmentBase.getFirstAvailableSegmentNum(j, j2);
        }

        @Override
        public final long getNextSegmentAvailableTimeUs(long j, long j2) {
            SegmentBase.MultiSegmentBase base = this.segmentBase;
            if (base.segmentTimeline != null) {
                // With a segment timeline the answer is the sentinel -9223372036854775807, which
                // is Long.MIN_VALUE + 1, rather than a time.
                return -9223372036854775807L;
            }
            long firstAvailable = base.getFirstAvailableSegmentNum(j, j2);
            // The result is the end time of the segment right after the available ones, minus the
            // availability offset. For example, first 10 and count 5 give segment 15, and a start
            // of 30,000,000 µs plus a duration of 2,000,000 minus an offset of 500,000 gives
            // 31,500,000.
            long segmentNum = base.getAvailableSegmentCount(j, j2) + firstAvailable;
            long segmentTimeUs = base.getSegmentTimeUs(segmentNum);
            return (base.getSegmentDurationUs(segmentNum, j) + segmentTimeUs) - base.availabilityTimeOffsetUs;
        }

        @Override
        public final RangedUri getSegmentUrl(long j) {
            return this.segmentBase.getSegmentUrl(j, this);
        }

        @Override
        public final long getSegmentNum(long j, long j2) {
            return this.segmentBase.getSegmentNum(j, j2);
        }

        @Override
        public final String getBaseUrl() {
            return null;
        }

        @Override
        public final DashSegmentIndex getIndex() {
            return this;
        }

        @Override
        public final RangedUri getInitialization() {
            return null;
        }

        @Override
        public final long getFirstSegmentNum() {
            return this.segmentBase.startNumber;
        }

        @Override
        public final long getSegmentCount(long j) {
            return this.segmentBase.getSegmentCount(j);
        }

        @Override
        public final long getAvailableSegmentCount(long j, long j2) {
            return this.segmentBase.getAvailableSegmentCount(j, j2);
        }

        @Override
        public final boolean isExplicit() {
            return this.segmentBase.isExplicit();
        }
    }

    public static final class SingleSegmentRepresentation extends Representation {
        public final SingleSegmentIndex index;

        public final String url;

        public final RangedUri initializationRange;

        public SingleSegmentRepresentation(Format format, String dataUri, SegmentBase.SingleSegmentBase segmentBase, ArrayList inbandEventStreams) {
            super(format, dataUri, segmentBase, inbandEventStreams);
            Uri.parse(dataUri);
            long indexLength = segmentBase.indexLength;
            // A zero or negative index length means there is no initialization range, while
            // indexLength 400 at indexStart 800 yields a range of length 400 starting at 800.
            if (indexLength <= 0) {
                this.initializationRange = null;
            } else {
                this.initializationRange = new RangedUri(null, segmentBase.indexStart, indexLength);
            }
            this.url = null;
            // Exactly one of initializationRange and index is non-null. With no range, the index
            // covers one range from offset 0 with length -1.
            this.index = this.initializationRange == null ? new SingleSegmentIndex(new RangedUri(null, 0L, -1L)) : null;
        }

        @Override
        public final String getBaseUrl() {
            return this.url;
        }

        @Override
        public final DashSegmentIndex getIndex() {
            return this.index;
        }

        @Override
        public final RangedUri getInitialization() {
            return this.initializationRange;
        }
    }

    public abstract String getBaseUrl();

    public abstract DashSegmentIndex getIndex();

    public abstract RangedUri getInitialization();

    public Representation(Format format, String dataUri, SegmentBase segmentBase, ArrayList arrayList) {
        this.format = format;
        this.baseUrl = dataUri;
        // The list is wrapped in an unmodifiable view, not copied, so later changes to the passed
        // list still show through.
        this.segments = Collections.unmodifiableList(arrayList);
        // This call passes this before any subclass constructor body runs, so subclass fields such
        // as segmentBase are still null at that moment.
        this.initialization = segmentBase.getInitialization(this);
        long timescale = segmentBase.timescale;
        // The offset is in timescale units, so an offset of 90000 at timescale 90000 becomes
        // 1,000,000 µs.
        this.startTimeUs = Util.scaleLargeTimestamp(segmentBase.presentationTimeOffset, 1000000L, timescale);
    }

    public Representation() {
        // throw null raises NullPointerException, so this constructor can never complete.
        throw null;
    }
}
