/*
 * Identifies which of three stream readers fits the first Ogg page, then pulls packets from the
 * input into a single track through that reader. sniff and read both call detectBitstreamType,
 * which peeks the first page and picks FlacReader, VorbisReader or OpusReader. init must come
 * first, because read requires the ExtractorOutput. read then drives the reader's state field: 0
 * consumes header packets and picks a seeker, 2 emits samples or asks for a seek, 1 skips bytes,
 * and 3 ends the stream. seek clears the page reader and then either restarts setup or aims the
 * seeker at a granule.
 */
package app.core.common.shared.support.util;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;

import java.io.IOException;
import java.util.Arrays;

public final class BitstreamExtractor implements Extractor {
    /**
     * Set by detectBitstreamType, called from sniff or the first read. It holds the parse state
     * that read and seek share.
     */
    public OggStreamReader oggStreamReader;
    public ExtractorOutput extractorOutput;
    /**
     * Guards the one-time track creation and reader wiring in read.
     */
    public boolean outputInitialized;

    @Override
    public void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
    }

    /**
     * Any ParserException during detection counts as no match, but IOException still propagates.
     * The input must be a BufferedInput or the cast throws.
     */
    @Override
    public boolean sniff(PeekInput input) throws IOException {
        try {
            return detectBitstreamType((BufferedInput) input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public int read(PeekInput input, SequenceCounter seekPosition) throws IOException {
        // init must have been called before read.
        Preconditions2.checkNotNull(this.extractorOutput);
        // Detection runs here only when sniff has not already chosen a reader. Afterwards the peek
        // position is rewound to 0, undoing the peeks that detection made.
        if (this.oggStreamReader == null) {
            BufferedInput bufferedInput = (BufferedInput) input;
            if (!detectBitstreamType(bufferedInput)) {
                throw new ParserException("Failed to determine bitstream type");
            }
            bufferedInput.peekBufferPosition = 0;
        }
        if (!this.outputInitialized) {
            // Creates track 0 with type 1 and closes the track list, so there is one track. Then
            // it hands the output and track to the reader and calls setup(true).
            TrackOutput track = this.extractorOutput.track(0, 1);
            this.extractorOutput.endTracks();
            OggStreamReader oggStreamReader = this.oggStreamReader;
            oggStreamReader.extractorOutput = this.extractorOutput;
            oggStreamReader.trackOutput = track;
            oggStreamReader.setup(true);
            this.outputInitialized = true;
        }
        OggStreamReader streamReader = this.oggStreamReader;
        Preconditions2.checkNotNull(streamReader.trackOutput);
        int sdkVersion = PlatformInfo.sdkVersion;
        int state = streamReader.state;
        OggPageReader oggPageReader = streamReader.pageReader;
        // State 0 reads packets until processPacket returns false, which ends header parsing. Each
        // packet that still needs processing moves pendingPosition to the current input position.
        if (state == 0) {
            while (true) {
                BufferedInput bufferedInput = (BufferedInput) input;
                if (oggPageReader.readPacket(bufferedInput)) {
                    long position = bufferedInput.position;
                    long packetStart = streamReader.pendingPosition;
                    // pageLength is the byte count since pendingPosition. It stays above 0 after
                    // the final header packet, so state 2 emits that already-read packet before
                    // reading another.
                    streamReader.pageLength = position - packetStart;
                    OggStreamReader.FrameInfo frameInfo = streamReader.frameInfo;
                    ByteReader byteReader = oggPageReader.payloadBuffer;
                    if (!streamReader.processPacket(byteReader, packetStart, frameInfo)) {
                        Format format = streamReader.frameInfo.format;
                        streamReader.sampleRate = format.sampleRate;
                        // formatSet keeps the format from being sent to the track more than once.
                        if (!streamReader.formatSet) {
                            streamReader.trackOutput.format(format);
                            streamReader.formatSet = true;
                        }
                        // Seeker choice: a seekResult from the header parse wins. With stream
                        // length -1 the stream is unseekable. Otherwise DefaultOggSeeker gets
                        // pendingPosition as its start, the total length, the current page size
                        // (header plus payload), its granule and whether header bit 4 is set.
                        FlacReader.SeekResult seekResult = streamReader.frameInfo.seekResult;
                        if (seekResult != null) {
                            streamReader.seeker = seekResult;
                        } else {
                            long length = bufferedInput.streamLength;
                            if (length == -1) {
                                streamReader.seeker = new OggStreamReader.UnseekableSeeker();
                            } else {
                                OggPageHeader oggPageHeader = oggPageReader.pageHeader;
                                streamReader.seeker =
                                        new DefaultOggSeeker(
                                                streamReader,
                                                streamReader.pendingPosition,
                                                length,
                                                oggPageHeader.headerLength + oggPageHeader.payloadLength,
                                                oggPageHeader.granulePosition,
                                                (oggPageHeader.headerType & 4) != 0);
                            }
                        }
                        streamReader.state = 2;
                        byte[] data = byteReader.data;
                        int dataLength = data.length;
                        int limit = byteReader.limit;
                        // Replaces the payload array with one of 65025 bytes, or of limit bytes if
                        // that is larger, keeping limit. An array already of that length is left
                        // as is.
                        if (dataLength != 65025) {
                            byteReader.reset(limit, Arrays.copyOf(data, Math.max(65025, limit)));
                        }
                        // Returning 0 asks the caller to call read again, now in state 2.
                        return 0;
                    }
                    streamReader.pendingPosition = bufferedInput.position;
                } else {
                    // Input ended before headers finished, so the reader moves to its end state
                    // and read returns -1.
                    streamReader.state = 3;
                    break;
                }
            }
        } else {
            // State 1 skips pendingPosition bytes (narrowed to int) and then switches to reading
            // samples.
            if (state == 1) {
                ((BufferedInput) input).skipFully((int) streamReader.pendingPosition);
                streamReader.state = 2;
                return 0;
            }
            if (state != 2) {
                if (state == 3) {
                    return -1;
                }
                // Any state outside 0 to 3 is rejected.
                throw new IllegalStateException();
            }
            OggSeeker oggSeeker = streamReader.seeker;
            BufferedInput bufferedInput = (BufferedInput) input;
            // The seeker's result: a value of 0 or more is a byte position the caller must seek
            // to, and read returns 1. -1 means keep reading. A value below -1 encodes the
            // restartAt argument; for example, -5 gives restartAt(3).
            long readPosition = oggSeeker.readPosition(bufferedInput);
            if (readPosition >= 0) {
                seekPosition.value = readPosition;
                return 1;
            }
            if (readPosition < -1) {
                streamReader.restartAt(-(readPosition + 2));
            }
            // The seek map is published once, the first time state 2 gets past the seeker.
            if (!streamReader.seekMapSent) {
                TimestampBase seekMap = streamReader.seeker.createSeekMap();
                Preconditions2.checkNotNull(seekMap);
                streamReader.extractorOutput.seekMap(seekMap);
                streamReader.seekMapSent = true;
            }
            if (streamReader.pageLength > 0 || oggPageReader.readPacket(bufferedInput)) {
                streamReader.pageLength = 0L;
                ByteReader byteReader = oggPageReader.payloadBuffer;
                long sampleDuration = streamReader.readSampleDuration(byteReader);
                // A packet is written only when its duration is non-negative and the running total
                // reaches seekTargetGranule, so packets that end before a seek target are dropped.
                // Setting the target to -1 afterwards lets later packets pass.
                if (sampleDuration >= 0 && (streamReader.accumulatedGranules + sampleDuration) >= streamReader.seekTargetGranule) {
                    // The timestamp comes from the granules counted before this packet. For
                    // example, 96000 granules at sampleRate 48000 give 2000000 µs.
                    long timeUs = streamReader.accumulatedGranules * 1000000L / streamReader.sampleRate;
                    streamReader.trackOutput.sampleData(byteReader.limit, byteReader);
                    // One sample per packet, with flags 1, the packet's full limit as its size and
                    // offset 0.
                    streamReader.trackOutput.sampleMetadata(timeUs, 1, byteReader.limit, 0, null);
                    streamReader.seekTargetGranule = -1L;
                }
                // The running granule count advances for every packet read, whether it was written
                // or dropped.
                streamReader.accumulatedGranules += sampleDuration;
                return 0;
            }
            // No more packets, so the stream moves to its end state.
            streamReader.state = 3;
        }
        return -1;
    }

    @Override
    public void release() {
    }

    /**
     * Does nothing before a reader exists. Otherwise it clears the page header, payload and
     * segment state, so the next read starts on a fresh page.
     */
    @Override
    public void seek(long position, long timeUs) {
        OggStreamReader oggStreamReader = this.oggStreamReader;
        if (oggStreamReader != null) {
            OggPageReader oggPageReader = oggStreamReader.pageReader;
            OggPageHeader oggPageHeader = oggPageReader.pageHeader;
            oggPageHeader.headerType = 0;
            oggPageHeader.granulePosition = 0;
            oggPageHeader.pageSegmentCount = 0;
            oggPageHeader.headerLength = 0;
            oggPageHeader.payloadLength = 0;
            oggPageReader.payloadBuffer.reset(0);
            oggPageReader.segmentIndex = -1;
            oggPageReader.packetIncomplete = false;
            // Seeking to position 0 re-runs setup, passing true only while no seek map has been
            // sent.
            if (position == 0) {
                oggStreamReader.setup(true ^ oggStreamReader.seekMapSent);
            } else if (oggStreamReader.state != 0) {
                long targetGranule = oggStreamReader.sampleRate * timeUs / 1000000L;
                oggStreamReader.seekTargetGranule = targetGranule;
                OggSeeker oggSeeker = oggStreamReader.seeker;
                int sdkVersion = PlatformInfo.sdkVersion;
                oggSeeker.startSeek(targetGranule);
                oggStreamReader.state = 2;
            }
        }
    }

    /**
     * Peeks the first page header and requires header-type bit 2. Up to 8 payload bytes are then
     * peeked, so a 4-byte payload can pass only the Vorbis test: the first test needs 5 bytes and
     * the last needs 8. The tests run in a fixed order, and the first match sets oggStreamReader.
     */
    public final boolean detectBitstreamType(BufferedInput bufferedInput) throws IOException {
        OggPageHeader oggPageHeader = new OggPageHeader();
        if (oggPageHeader.populate(bufferedInput, true) && (oggPageHeader.headerType & 2) == 2) {
            int min = Math.min(oggPageHeader.payloadLength, 8);
            ByteReader byteReader = new ByteReader(min);
            bufferedInput.peek(byteReader.data, 0, min, false);
            byteReader.setPosition(0);
            // First test: at least 5 bytes, a leading byte of 127, then one specific unsigned
            // 32-bit value.
            if (byteReader.bytesLeft() >= 5 && byteReader.readUnsignedByte() == 127 && byteReader.readUnsignedInt() == 1179402563) {
                this.oggStreamReader = new FlacReader();
            } else {
                byteReader.setPosition(0);
                boolean isVorbis = false;
                try {
                    // Vorbis header check for packet type 1. A ParserException just means no
                    // match, and the position is reset again before the last test.
                    isVorbis = VorbisUtil.verifyVorbisHeader(1, byteReader, true);
                } catch (ParserException ignored) {
                }
                if (isVorbis) {
                    this.oggStreamReader = new VorbisReader();
                } else {
                    byteReader.setPosition(0);
                    boolean isOpus = false;
                    if (byteReader.bytesLeft() >= 8) {
                        byte[] signature = new byte[8];
                        byteReader.copyBytes(0, 8, signature);
                        if (Arrays.equals(signature, OpusReader.MAGIC)) {
                            isOpus = true;
                        }
                    }
                    if (!isOpus) {
                        return false;
                    }
                    this.oggStreamReader = new OpusReader();
                }
            }
            return true;
        }
        return false;
    }
}
