/*
 * Wraps an animated drawable as a cacheable resource. It reports its memory size, prepares the
 * current frame for drawing, and releases its frame state on recycle.
 */
package app.core.common.shared.support.util;

import android.graphics.drawable.Drawable;

/** Drawable resource for an animated drawable. */
public final class PrefetchedDrawableResource extends DrawableResourceBase<AnimatedDrawable> {

  public PrefetchedDrawableResource(Drawable drawable) {
    super(drawable);
  }

  @Override
  public final Class<AnimatedDrawable> getResourceClass() {
    return AnimatedDrawable.class;
  }

  @Override
  public final int getSize() {
    AnimatedDrawableState state = drawable.frameHolder.state;
    // The size is the frame cache's byte size plus the frame count; for example, a 4000-byte cache
    // holding 10 frames reports 4010.
    return state.frameCache.getByteSize() + state.frameCount;
  }

  @Override
  public final void prepare() {
    drawable.frameHolder.state.currentBitmap.prepareToDraw();
  }

  @Override
  public final void recycle() {
    drawable.stop();
    drawable.isRecycled = true;
    AnimatedDrawableState state = drawable.frameHolder.state;
    state.frameList.clear();
    // return the bitmap to the pool
    if (state.currentBitmap != null) {
      // The bitmap is nulled after pooling so the recycled state no longer refers to a bitmap the
      // pool may hand out again.
      state.bitmapPool.put(state.currentBitmap);
      state.currentBitmap = null;
    }
    state.isFrameReady = false;
    if (state.frameRequest != null) {
      state.requestBuilder.clear(state.frameRequest);
      state.frameRequest = null;
    }
    if (state.nextFrameRequest != null) {
      state.requestBuilder.clear(state.nextFrameRequest);
      state.nextFrameRequest = null;
    }
    if (state.prefetchRequest != null) {
      state.requestBuilder.clear(state.prefetchRequest);
      state.prefetchRequest = null;
    }
    state.frameCache.clear();
    state.isDestroyed = true;
  }
}
