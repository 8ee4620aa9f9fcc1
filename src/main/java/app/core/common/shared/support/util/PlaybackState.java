/*
 * Snapshot of player state passed around as a value: almost every field is final, and each
 * copyWith method builds a new instance that changes one group of fields and copies the rest.
 * createInitial gives the starting snapshot. The three position fields are the exception; they are
 * volatile and non-final, so they can be updated on an existing instance and read from another
 * thread, and a copy takes whatever values they hold at the moment it is made.
 */
package app.core.common.shared.support.util;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PlaybackState {

    /**
     * One shared instance built around a fresh Object; createInitial uses it as both periodId and
     * loadingPeriodId, so every initial state shares it.
     */
    public static final com.google.android.exoplayer2.source.i.a DUMMY_MEDIA_PERIOD_ID = new com.google.android.exoplayer2.source.i.a(new Object());

    public final com.google.android.exoplayer2.u timeline;

    public final boolean isLoading;

    public final int playbackStateCode;

    public final TrackGroupArray trackGroups;

    public final TrackSelectorResult trackSelectorResult;

    public final List<Metadata> staticMetadata;

    public final ExoPlaybackException playbackError;

    public final com.google.android.exoplayer2.source.i.a periodId;

    public final long requestedContentPositionUs;

    public final long discontinuityPositionUs;

    public final int playWhenReadyChangeReason;

    public final PlaybackParameters playbackParameters;

    public final boolean playWhenReady;

    public final com.google.android.exoplayer2.source.i.a loadingPeriodId;

    /**
     * Unlike the other fields, this and the two positions below are volatile and reassignable, so
     * in-place updates become visible to other threads without building a copy.
     */
    public volatile long bufferedPositionUs;

    public volatile long totalBufferedDurationUs;

    public volatile long positionUs;

    public final boolean isSleepingForOffload;

    public final boolean isOffloadSuppressed;

    /**
     * Replaces only the loading period id. No copy method here changes isLoading or
     * isOffloadSuppressed; those stay as set by the constructor.
     */
    public final PlaybackState copyWithLoadingPeriodId(com.google.android.exoplayer2.source.i.a loadingPeriodId) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackStateCode, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleepingForOffload, this.isOffloadSuppressed);
    }

    /**
     * The starting snapshot: both period ids are the shared dummy id, the timeline is a fixed
     * static instance, the state code is 1, there is no error, loading and play-when-ready are
     * off, metadata is an empty immutable list, parameters are the defaults, the discontinuity and
     * all three positions are 0, and both offload flags are false. Only the track selector result
     * comes from the caller.
     */
    public static PlaybackState createInitial(TrackSelectorResult emptyTrackSelectorResult) {
        com.google.android.exoplayer2.u timeline = com.google.android.exoplayer2.u.a_4;
        com.google.android.exoplayer2.source.i.a dummyMediaPeriodId = DUMMY_MEDIA_PERIOD_ID;
        return new PlaybackState(timeline, dummyMediaPeriodId, -9223372036854775807L, 0L, 1, null, false, TrackGroupArray.d, emptyTrackSelectorResult, ImmutableList.of(), dummyMediaPeriodId, false, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, false, false);
    }

    public final PlaybackState copyWithTimeline(com.google.android.exoplayer2.u timeline) {
        return new PlaybackState(timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackStateCode, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleepingForOffload, this.isOffloadSuppressed);
    }

    public final PlaybackState copyWithSleepingForOffload(boolean isSleepingForOffload) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackStateCode, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, isSleepingForOffload, this.isOffloadSuppressed);
    }

    /**
     * Passing null clears the error; createInitial also starts with null.
     */
    public final PlaybackState copyWithPlaybackError(ExoPlaybackException playbackError) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackStateCode, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleepingForOffload, this.isOffloadSuppressed);
    }

    /**
     * Changes only the state code; any error is kept, so clearing it needs
     * copyWithPlaybackError(null).
     */
    public final PlaybackState copyWithPlaybackState(int playbackState) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleepingForOffload, this.isOffloadSuppressed);
    }

    /**
     * The reason comes before the flag, the reverse of the constructor's order, and both are
     * replaced together.
     */
    public final PlaybackState copyWithPlayWhenReady(int playWhenReadyChangeReason, boolean playWhenReady) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackStateCode, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, playWhenReady, playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleepingForOffload, this.isOffloadSuppressed);
    }

    public final PlaybackState copyWithPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackStateCode, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSleepingForOffload, this.isOffloadSuppressed);
    }

    /**
     * Moves to a new period and position: updates the period id, the requested, discontinuity and
     * current positions, the total buffered duration, tracks, selector result and static metadata,
     * but keeps bufferedPositionUs, the loading period id and the state code from this instance.
     */
    public final PlaybackState copyWithNewPosition(com.google.android.exoplayer2.source.i.a periodId, long positionUs, long requestedContentPositionUs, long discontinuityPositionUs, long totalBufferedDurationUs, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List<Metadata> staticMetadata) {
        return new PlaybackState(this.timeline, periodId, requestedContentPositionUs, discontinuityPositionUs, this.playbackStateCode, this.playbackError, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, this.isSleepingForOffload, this.isOffloadSuppressed);
    }

    /**
     * Takes all 19 fields in an order that differs from the field declarations; every copy method
     * repeats the full list, so adding a field means updating each call, and swapping two
     * same-typed arguments, such as the long positions, still compiles.
     */
    public PlaybackState(com.google.android.exoplayer2.u timeline, com.google.android.exoplayer2.source.i.a periodId, long requestedContentPositionUs, long discontinuityPositionUs, int playbackStateCode, ExoPlaybackException playbackError, boolean isLoading, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List<Metadata> staticMetadata, com.google.android.exoplayer2.source.i.a loadingPeriodId, boolean playWhenReady, int playWhenReadyChangeReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, boolean isSleepingForOffload, boolean isOffloadSuppressed) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
        this.playbackStateCode = playbackStateCode;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.isSleepingForOffload = isSleepingForOffload;
        this.isOffloadSuppressed = isOffloadSuppressed;
    }

}
