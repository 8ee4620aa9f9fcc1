/*
 * Base for ExoPlayer chunks that keeps a chunk index and derives the next index from it.
 * Subclasses report whether loading has finished.
 */
package app.core.common.shared.support.util;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

public abstract class ChunkBase extends BaseChunk {
   public final long lastIndex;

   public ChunkBase(DataSource dataSource, com.google.android.exoplayer2.upstream.a dataSpec, Format format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, long lastIndex) {
      super(dataSource, dataSpec, 1, format, selectionReason, selectionData, startTimeUs, endTimeUs);
      // Throws NullPointerException when format is null.
      format.getClass();
      this.lastIndex = lastIndex;
   }

   public long getNextIndex() {
      long index = this.lastIndex;
      long next;
      // -1 marks an unset index and stays -1 instead of becoming 0. Any other index gives one
      // more, so 7 gives 8.
      if (index != -1L) {
         next = index + 1L;
      } else {
         next = -1L;
      }

      return next;
   }

   public abstract boolean isLoadFinished();
}
