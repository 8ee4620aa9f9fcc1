// Stands in for ExoPlayer's Player (not served): the playback states, the repeat mode and the
// event listeners.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    MediaItem getCurrentMediaItem();

    void release();

    final class Commands {}

    final class Events {}

    final class PositionInfo {}

    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
        default void onLoadingChanged(boolean isLoading) {}
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onPlayerError(ExoPlaybackException error) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onSeekProcessed() {}
    }

    interface Listener extends EventListener {
        default void onAvailableCommandsChanged(Commands availableCommands) {}
        default void onEvents(Player player, Events events) {}
        default void onIsLoadingChanged(boolean isLoading) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
        default void onPlaybackStateChanged(int playbackState) {}
        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
        default void onStaticMetadataChanged(List<Metadata> metadataList) {}
        default void onTimelineChanged(Timeline timeline, int reason) {}
    }

    /** The error that stopped playback; the stand-in decodes nothing, so none ever does. */
    default ExoPlaybackException getPlaybackError() {
        return null;
    }
}
