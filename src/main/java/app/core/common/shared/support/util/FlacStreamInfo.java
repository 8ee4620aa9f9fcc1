/*
 * Holds the fixed facts of a FLAC stream (block and frame size limits, sample rate, channels, bit
 * depth and total sample count), plus an optional seek table and metadata. These are either parsed
 * from a marker followed by the FLAC stream-info block or passed in directly. Two static lookups
 * turn rate and depth into small codes. durationUs derives the playback length from the sample
 * count, and toFormat builds an ExoPlayer Format that carries the raw block as initialization
 * data.
 */
package app.core.common.shared.support.util;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlacStreamInfo {
    /**
     * Parallel arrays in which entry i pairs a sample number with an offset; the constructor takes
     * sample numbers first, the reverse of the field declaration order.
     */
    public static final class SeekTable {
        public final long[] offsets;
        public final long[] sampleNumbers;

        public SeekTable(long[] sampleNumbers, long[] offsets) {
            this.sampleNumbers = sampleNumbers;
            this.offsets = offsets;
        }
    }

    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRateHz;
    /**
     * Code from sampleRateToCode, or -1 when sampleRateHz is not one of the listed rates.
     */
    public final int sampleRateCode;
    public final int channelCount;
    public final int bitDepth;
    /**
     * Code from bitDepthToCode, or -1 for depths it does not list.
     */
    public final int bitDepthCode;
    public final long totalSamples;
    public final SeekTable seekTable;
    public final Metadata metadata;

    /**
     * Reads fields in order straight after a marker of streamMarkerLength bytes:
     * 16+16+24+24+20+3+5+4+32 bits, 144 bits or 18 bytes in all, so the array must hold the marker
     * plus 18 bytes; any later bytes are not read. Seek table and metadata stay null here.
     */
    public FlacStreamInfo(byte[] streamMarkerAndInfoBlock, int streamMarkerLength) {
        ParsableBitArray scratch = new ParsableBitArray(streamMarkerAndInfoBlock, streamMarkerAndInfoBlock.length);
        scratch.skipBits(streamMarkerLength * 8);
        this.minBlockSize = scratch.readBits(16);
        this.maxBlockSize = scratch.readBits(16);
        this.minFrameSize = scratch.readBits(24);
        this.maxFrameSize = scratch.readBits(24);
        this.sampleRateHz = scratch.readBits(20);
        this.sampleRateCode = sampleRateToCode(this.sampleRateHz);
        // The 3-bit and 5-bit fields store the value minus one, so channels range from 1 to 8 and
        // bit depth from 1 to 32.
        this.channelCount = scratch.readBits(3) + 1;
        this.bitDepth = scratch.readBits(5) + 1;
        this.bitDepthCode = bitDepthToCode(this.bitDepth);
        int sampleHistoHigh4Bits = scratch.readBits(4);
        int sampleHistoLowByte4Bytes = scratch.readBits(32);
        int i = Util.SDK_INT;
        // Joins a 36-bit sample count; the mask stops a negative 32-bit read from sign-extending,
        // e.g. high 1 and low 0xFFFFFFFF give 0x1FFFFFFFF, which is 8589934591.
        this.totalSamples = (((long) sampleHistoHigh4Bits) & 4294967295L) << 32 | (((long) sampleHistoLowByte4Bytes) & 4294967295L);
        this.seekTable = null;
        this.metadata = null;
    }

    /**
     * The codes are still derived here, so they always match the given rate and depth.
     */
    public FlacStreamInfo(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize, int sampleRateHz, int channelCount, int bitDepth, long totalSamples, SeekTable seekTable, Metadata metadata) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRateHz = sampleRateHz;
        this.sampleRateCode = sampleRateToCode(sampleRateHz);
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
        this.bitDepthCode = bitDepthToCode(bitDepth);
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
        this.metadata = metadata;
    }

    /**
     * Returns null when both lists are empty or when nothing survives parsing. Each comment is
     * split at its first '=' only, so "ARTIST=A=B" becomes key ARTIST with value A=B, and strings
     * without '=' are dropped. Parsed comments come before the pictures in the result.
     */
    public static Metadata buildMetadata(List<String> vorbisComments, List<PictureFrame> pictureFrames) {
        if (vorbisComments.isEmpty() && pictureFrames.isEmpty()) {
            return null;
        }
        List metadataEntries = new ArrayList();
        for (int j = 0; j < vorbisComments.size(); j++) {
            String vorbisComment = (String) vorbisComments.get(j);
            int i = Util.SDK_INT;
            String[] vectorEntryFields = vorbisComment.split("=", 2);
            if (vectorEntryFields.length != 2) {
                if (vorbisComment.length() != 0) {
                    "Failed to parse Vorbis comment: ".concat(vorbisComment);
                }
            } else {
                metadataEntries.add(new VorbisComment(vectorEntryFields[0], vectorEntryFields[1]));
            }
        }
        metadataEntries.addAll(pictureFrames);
        return metadataEntries.isEmpty() ? null : new Metadata(metadataEntries);
    }

    /**
     * Maps the listed rates in Hz to codes that do not follow rate order (88200 gives 1, 8000
     * gives 4); any other value gives -1.
     */
    public static int sampleRateToCode(int sampleRate256ths) {
        switch (sampleRate256ths) {
            case 48000:
                return 10;
            case 44100:
                return 9;
            case 32000:
                return 8;
            case 24000:
                return 7;
            case 22050:
                return 6;
            case 16000:
                return 5;
            case 8000:
                return 4;
            case 88200:
                return 1;
            case 96000:
                return 11;
            case 176400:
                return 2;
            case 192000:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Depths of 8, 12, 16, 20 and 24 bits map to 1, 2, 4, 5 and 6; every other depth gives -1.
     */
    public static int bitDepthToCode(int bitDepth) {
        switch (bitDepth) {
            case 12:
                return 2;
            case 16:
                return 4;
            case 20:
                return 5;
            case 24:
                return 6;
            default:
                return bitDepth == 8 ? 1 : -1;
        }
    }

    /**
     * Converts samples to microseconds, e.g. 441000 samples at 44100 Hz give 10000000; a 36-bit
     * count times one million still fits in a long. A zero count means the length is unknown.
     */
    public final long durationUs() {
        if (this.totalSamples == 0) {
            return C.TIME_UNSET;
        }
        return (this.totalSamples * 1000000) / ((long) this.sampleRateHz);
    }

    public final Format toFormat(byte[] streamMarkerAndInfoBlock, Metadata id3Metadata) {
        // Overwrites byte 4 of the caller's array with 0x80 (top bit set, low seven bits zero)
        // before that same array becomes the format's initialization data, so the caller sees the
        // change.
        streamMarkerAndInfoBlock[4] = Byte.MIN_VALUE;
        // A zero max frame size becomes -1, leaving the input size unset.
        int maxInputSize = this.maxFrameSize > 0 ? this.maxFrameSize : -1;
        Metadata metadata = this.metadata;
        // The stream's own metadata entries come first and any ID3 entries are appended after
        // them; when only one of the two exists, it is used as is.
        if (metadata != null) {
            if (id3Metadata == null) {
                id3Metadata = metadata;
            } else {
                id3Metadata = metadata.copyWithAppendedEntriesFrom(id3Metadata);
            }
        }
        Format.Builder formatBuilder = new Format.Builder();
        formatBuilder.setSampleMimeType(MimeTypes.AUDIO_FLAC);
        formatBuilder.setMaxInputSize(maxInputSize);
        formatBuilder.setChannelCount(this.channelCount);
        formatBuilder.setSampleRate(this.sampleRateHz);
        formatBuilder.setInitializationData(Collections.singletonList(streamMarkerAndInfoBlock));
        formatBuilder.setMetadata(id3Metadata);
        return formatBuilder.build();
    }
}
