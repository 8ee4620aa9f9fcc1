// Stands in for ExoPlayer's ParsableBitArray (ExoPlayer is not served): reads big-endian bit fields
// from a byte array.
package com.google.android.exoplayer2.util;

public final class ParsableBitArray {
    private final byte[] data;
    private final int byteLimit;
    private int bitPosition;

    public ParsableBitArray(byte[] data, int limit) {
        this.data = data;
        this.byteLimit = limit;
    }

    public void skipBits(int numBits) {
        bitPosition += numBits;
        if (bitPosition > byteLimit * 8) throw new IllegalStateException("read past the limit");
    }

    /** Reads up to 32 bits, most significant first. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            skipBits(1);
        }
        return value;
    }
}
