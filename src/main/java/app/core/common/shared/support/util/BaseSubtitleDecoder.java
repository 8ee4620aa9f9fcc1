/*
 * Base for subtitle decoders running on a SimpleDecoder with two input and two output buffers. The
 * decode step hands the raw bytes of an input buffer to the subclass's decodeSubtitle, then fills
 * the output buffer with the result and timing, or returns the decoder exception instead of
 * throwing it.
 */
package app.core.common.shared.support.util;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

public abstract class BaseSubtitleDecoder extends SimpleDecoder<SubtitleInputBuffer, SubtitleOutputBuffer, SubtitleDecoderException> implements SubtitleDecoderInterface {
   public BaseSubtitleDecoder() {
      super(new SubtitleInputBuffer[2], new SubtitleOutputBuffer[2]);
      int count = this.inputBufferCount;
      DecoderInputBuffer[] buffers = this.inputBuffers;
      // Checks that the superclass registered exactly as many input buffers as the array holds
      // before the loop below touches every entry.
      Preconditions2.checkState(count == buffers.length);
      int length = buffers.length;

      for(int i = 0; i < length; ++i) {
         buffers[i].j(1024);
      }

   }

   public abstract ItemStore decodeSubtitle(int length, byte[] data, boolean reset) throws SubtitleDecoderException;

   @Override
   public final void setPositionUs(long positionUs) {
   }

   @Override
   public final SubtitleDecoderException decode(SubtitleInputBuffer inputBuffer, SubtitleOutputBuffer outputBuffer, boolean reset) {
      ByteBuffer data = inputBuffer.c;

      ItemStore subtitle;
      SubtitleDecoderException error;
      try {
         // ByteBuffer.array() needs a buffer backed by an accessible array; the limit, not the
         // remaining count, is passed as the length.
         byte[] bytes = data.array();
         subtitle = this.decodeSubtitle(data.limit(), bytes, reset);
         error = null;
      } catch (SubtitleDecoderException e) {
         error = e;
         subtitle = null;
      }

      if (error != null) {
         return error;
      } else {
         long timeUs = inputBuffer.e;
         long subsampleOffsetUs = inputBuffer.subsampleOffsetUs;
         outputBuffer.timeUs = timeUs;
         outputBuffer.subtitle = subtitle;
         // A subsample offset of Long.MAX_VALUE is replaced by the time value; any other offset is
         // copied as is.
         if (subsampleOffsetUs == Long.MAX_VALUE) {
            outputBuffer.subsampleOffsetUs = timeUs;
         } else {
            outputBuffer.subsampleOffsetUs = subsampleOffsetUs;
         }

         // clear the highest flag bit
         outputBuffer.flags &= 0x7fffffff;
         return null;
      }
   }
}
