// Stands in for ExoPlayer's SimpleExoPlayer (not served): keeps the media items, the play flag,
// the state, the repeat mode and the position; prepare() becomes ready on the main looper and every change of
// play flag or state reaches the listeners. It decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    public static final class Builder {
        public Builder(Context context) {}

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    private final List<MediaItem> mediaItems = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;
    private int repeatMode = REPEAT_MODE_OFF;

    public void addMediaItem(MediaItem mediaItem) {
        mediaItems.add(mediaItem);
    }

    public void prepare() {
        setState(mediaItems.isEmpty() ? STATE_ENDED : STATE_BUFFERING);
        handler.post(() -> { if (state == STATE_BUFFERING) setState(STATE_READY); });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        if (state == STATE_ENDED) setState(STATE_READY);
        for (EventListener l : new ArrayList<>(listeners)) l.onSeekProcessed();
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Stops playback (the stand-in keeps its items either way); the player can be prepared again. */
    public void stop(boolean reset) {
        if (reset) mediaItems.clear();
        setState(STATE_IDLE);
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(0);
    }

    public void release() {
        listeners.clear();
        state = STATE_IDLE;
    }

    private void setState(int state) {
        if (this.state == state) return;
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
    }
}
