/*
 * Reassembles Ogg packets from pages read off an InputSource. Lacing values in the page header
 * mark packet boundaries, and readPacket reads pages as needed, appending segment bytes to
 * payloadBuffer until a lacing value below 255 ends the packet. segmentIndex records where the
 * next packet starts in the current page, with -1 meaning a new page must be read. packetComplete
 * tells the next call to clear the buffer first.
 */
package app.core.common.shared.support.util;

import java.io.IOException;

public final class OggPageReader {
    public final ByteReader payloadBuffer;
    public final PageHeader pageHeader = new PageHeader();
    public boolean packetComplete;
    public int segmentCursor;
    public int segmentIndex;

    public OggPageReader() {
        // 65025 is 255 segments of 255 bytes, the largest payload one page can carry.
        this.payloadBuffer = new ByteReader(new byte[65025], 0);
        this.segmentIndex = -1;
    }

    /**
     * Adds up lacing values from segment i until one is below 255 or the page runs out, leaving
     * segmentCursor as the count consumed; laces [255, 255, 10] from 0 give 520 with cursor 3.
     */
    public final int sumLacingValues(int i) {
        this.segmentCursor = 0;
        int i2 = 0;
        while (true) {
            int i3;
            if (this.segmentCursor + i < this.pageHeader.segmentCount) {
                int[] iArr = this.pageHeader.laces;
                int i4 = this.segmentCursor;
                this.segmentCursor = i4 + 1;
                i2 += iArr[i4 + i];
                i3 = iArr[i4 + i];
            } else {
                return i2;
            }
            if (i3 != 255) {
                return i2;
            }
        }
    }

    public final boolean readPacket(InputSource input) throws IOException {
        Checks.checkArgument(input != null);
        if (this.packetComplete) {
            this.packetComplete = false;
            this.payloadBuffer.reset(0);
        }
        while (!this.packetComplete) {
            PageHeader header;
            int segmentPosition;
            int headerEnd;
            if (this.segmentIndex < 0) {
                header = this.pageHeader;
                if (!header.skipToNextPage(input, -1L)) {
                    return false;
                }
                if (!header.populate(input, true)) {
                    return false;
                }
                headerEnd = header.headerSize;
                segmentPosition = 0;
                // On a continued-packet page with an empty buffer, the leading segments belong to
                // a packet whose start was never read, so they are skipped along with the header.
                if ((header.type & 1) == 1 && this.payloadBuffer.limit == 0) {
                    headerEnd += sumLacingValues(0);
                    segmentPosition = this.segmentCursor;
                }
                input.skipFully(headerEnd);
                this.segmentIndex = segmentPosition;
            }
            header = this.pageHeader;
            headerEnd = sumLacingValues(this.segmentIndex);
            segmentPosition = this.segmentIndex + this.segmentCursor;
            if (headerEnd > 0) {
                ByteReader byteReader = this.payloadBuffer;
                byteReader.ensureCapacity(byteReader.limit + headerEnd);
                ByteReader byteReader2 = this.payloadBuffer;
                input.readFully(byteReader2.data, byteReader2.limit, headerEnd, false);
                this.payloadBuffer.setLimit(this.payloadBuffer.limit + headerEnd);
                // A last lacing value of 255 means the packet continues on the next page, so the
                // loop keeps reading.
                this.packetComplete = this.pageHeader.laces[segmentPosition + -1] != 255;
            }
            // Once the last segment is consumed, -1 forces a new page to be read on the next pass.
            if (segmentPosition == header.segmentCount) {
                segmentPosition = -1;
            }
            this.segmentIndex = segmentPosition;
        }
        return true;
    }
}
