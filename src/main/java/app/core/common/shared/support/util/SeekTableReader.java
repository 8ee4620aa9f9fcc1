/*
 * Reads a FLAC SEEKTABLE metadata block from a ByteReader into parallel arrays of sample numbers
 * and byte offsets. It leaves the reader positioned at the end of the block.
 */
package app.core.common.shared.support.util;

import java.util.Arrays;

public final class SeekTableReader {
    public static FlacStreamInfo.SeekTable readTable(ByteReader byteReader) {
        // Skips the byte before the 24-bit block length.
        byteReader.skip(1);
        int r = byteReader.readInt24();
        long end = ((long) byteReader.position) + ((long) r);
        // Each seek point takes 18 bytes
        int i = r / 18;
        long[] sampleNumbers = new long[i];
        long[] offsets = new long[i];
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                break;
            }
            long k = byteReader.readLong();
            // A sample number of -1 (all bits set) marks a placeholder point. The arrays are
            // trimmed to the points read so far, and reading stops.
            if (k == -1) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i2);
                offsets = Arrays.copyOf(offsets, i2);
                break;
            }
            sampleNumbers[i2] = k;
            offsets[i2] = byteReader.readLong();
            // Skips the 16-bit frame sample count of each point.
            byteReader.skip(2);
            i2++;
        }
        // Skips to the end of the block whatever was consumed, for example when a placeholder
        // stopped the loop early or the length was not a multiple of 18.
        byteReader.skip((int) (end - ((long) byteReader.position)));
        return new FlacStreamInfo.SeekTable(sampleNumbers, offsets);
    }
}
