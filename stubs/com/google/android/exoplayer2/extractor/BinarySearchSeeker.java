// Stands in for ExoPlayer's BinarySearchSeeker (ExoPlayer is not served): the converter from a seek
// time to the target its search looks for.
package com.google.android.exoplayer2.extractor;

public final class BinarySearchSeeker {
    /** Turns a time in microseconds into the value the stream is searched for, such as a sample. */
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }

    private BinarySearchSeeker() {
    }
}
