/*
 * Player listener in which every callback shown is a final override with an empty body, so an
 * instance ignores each of these player events. Because the overrides are final, a subclass cannot
 * react to any of them. It can only add its own members or override listener methods that are not
 * overridden here.
 */
package app.core.common.shared.support.util

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata

/**
 * The class is open, but each override below is final, so extending it never changes how these
 * events are handled.
 */
open class PlayerEventAdapter : Player.Listener {

    final override fun onVolumeChanged(value: Float) {
    }

    final override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    final override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    /**
     * The batched events callback is also sealed and empty, so a subclass cannot use it to observe
     * these changes.
     */
    final override fun onEvents(player: Player?, events: Player.Events?) {
    }

    final override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    final override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    final override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    final override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
    }

    final override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    final override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    final override fun onPlaybackSuppressionReasonChanged(reason: Int) {
    }

    final override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    final override fun a(videoSize: VideoSize) {
    }

    final override fun c(value: Boolean) {
    }

    final override fun onSurfaceSizeChanged(first: Int, second: Int) {
    }

    final override fun onRepeatModeChanged(repeatMode: Int) {
    }

    final override fun j0(cues: MutableList<Cue>) {
    }

    /**
     * Both discontinuity overloads, the reason-only form and the old-and-new-position form, are
     * final and empty, so neither one reaches a subclass.
     */
    final override fun onPositionDiscontinuity(reason: Int) {
    }

    final override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {
    }

    final override fun w() {
    }

    final override fun onMetadata(metadata: Metadata) {
    }

    /**
     * The last callback follows the same pattern, final with an empty body.
     */
    final override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }
}
