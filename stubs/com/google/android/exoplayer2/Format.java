// Stands in for ExoPlayer's Format (ExoPlayer is not served): what a media track holds.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

public final class Format {
    public final String sampleMimeType;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    public final Metadata metadata;

    private Format(Builder builder) {
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        initializationData = builder.initializationData;
        metadata = builder.metadata;
    }

    public static final class Builder {
        private String sampleMimeType;
        private int maxInputSize = -1;
        private int channelCount = -1;
        private int sampleRate = -1;
        private List<byte[]> initializationData = Collections.emptyList();
        private Metadata metadata;

        public Builder setSampleMimeType(String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
            return this;
        }

        public Builder setMaxInputSize(int maxInputSize) {
            this.maxInputSize = maxInputSize;
            return this;
        }

        public Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setInitializationData(List<byte[]> initializationData) {
            this.initializationData = initializationData;
            return this;
        }

        public Builder setMetadata(Metadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public Format build() {
            return new Format(this);
        }
    }
}
