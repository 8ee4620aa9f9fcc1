/*
 * Wraps a buffered input so that its reported positions and length are shifted down by a fixed
 * offset, letting a reader treat the data as starting at that offset. Reads, peeks, skips and
 * peek-position moves are forwarded unchanged. Only getLength, getPosition and getPeekPosition
 * subtract the offset. With offset 1024 and the delegate at position 1040, getPosition returns 16.
 */
package app.core.common.shared.support.util;

import java.io.IOException;

public final class OffsetPeekInput implements PeekInput {
    /** The input that all calls are forwarded to. */
    public final PeekInput delegate;
    /** The number of bytes subtracted from every reported position. */
    public final long offset;

    /**
     * Creates the input.
     *
     * @param delegate The input that calls are forwarded to.
     * @param offset The number of bytes to be discarded.
     */
    public OffsetPeekInput(BufferedInput delegate, long offset) {
        this.delegate = delegate;
        long limit = delegate.limit;
        // The offset may not exceed the delegate's limit, so a shifted position at the limit is
        // never negative.
        Preconditions2.checkArgument(limit >= offset);
        this.offset = offset;
    }

    @Override
    public long getLength() {
        // A 5000-byte delegate with offset 1024 reports length 3976.
        return this.delegate.getLength() - this.offset;
    }

    @Override
    public void readFullyAt(int n, int n2, byte[] data) throws IOException {
        // The position argument is passed through unshifted, in the delegate's own coordinates.
        this.delegate.readFullyAt(n, n2, data);
    }

    @Override
    public boolean peek(byte[] data, int n, int n2, boolean z) throws IOException {
        return this.delegate.peek(data, n, n2, z);
    }

    @Override
    public boolean peekOrEnd(byte[] data, int n, int n2, boolean z) throws IOException {
        return this.delegate.peekOrEnd(data, n, n2, z);
    }

    @Override
    public long getPeekPosition() {
        return this.delegate.getPeekPosition() - this.offset;
    }

    @Override
    public void skipFully(int n) throws IOException {
        this.delegate.skipFully(n);
    }

    @Override
    public long getPosition() {
        return this.delegate.getPosition() - this.offset;
    }

    @Override
    public void resetPeekPosition() {
        this.delegate.resetPeekPosition();
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        this.delegate.advancePeekPosition(length);
    }

    @Override
    public int read(byte[] data, int i, int i2) throws IOException {
        return this.delegate.read(data, i, i2);
    }

    @Override
    public void readFully(byte[] data, int i, int i2) throws IOException {
        this.delegate.readFully(data, i, i2);
    }
}
