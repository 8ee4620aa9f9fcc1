/*
 * Adds SeekBar styling to the progress-bar helper. applyAttributes reads the thumb, the tick-mark
 * drawable, and the tick mark's tint list and tint mode from the view's styled attributes, and
 * keeps the tint in fields. updateTint applies that tint to the tick mark, and drawTicks paints
 * tick marks across the track, with nothing to draw until applyAttributes has set tickMark.
 */
package app.core.common.shared.support.util;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarTintHelper extends ProgressBarDrawableHelper {

  public Drawable tickMark;

  public final SeekBar seekBar;
  public ColorStateList tintList = null;
  public PorterDuff.Mode tintMode = null;
  public boolean hasTintMode = false;
  public boolean hasTint = false;

  public SeekBarTintHelper(SeekBar view) {
    super(view);
    seekBar = view;
  }

  @Override
  public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
    // The superclass attributes are applied first, so the thumb and tick settings below are set
    // after them.
    super.applyAttributes(attrs, defStyleAttr);

    StyledAttributes vs = StyledAttributes.obtain(
                seekBar.getContext(), attrs, Styleables.seekBar, defStyleAttr, 0);

    SearchViewFinder.saveAttributeData(seekBar, seekBar.getContext(),
            Styleables.seekBar, attrs, vs.typedArray, defStyleAttr);
    Drawable d;
    d = vs.getResolvedDrawable(0);

    if (d != null) {
      seekBar.setThumb(d);
    }

    // The old tick mark's callback is cleared before it is replaced, so it no longer invalidates
    // the seek bar; the new one is tied to the seek bar and given the seek bar's layout direction
    // and drawable state.
    d = vs.getDrawable(1);
    if (tickMark != null) {
      tickMark.setCallback(null);
    }
    tickMark = d;
    if (d != null) {
      d.setCallback(seekBar);
      DrawableHelper.LayoutDirectionSupport.setLayoutDirection(d, seekBar.getLayoutDirection());
      if (d.isStateful()) {
        d.setState(seekBar.getDrawableState());
      }
      // This call tints with whatever the fields already hold; the call after recycle applies the
      // tint that was just read.
      updateTint();
    }
    seekBar.invalidate();

    // Index 3 holds the tint mode and index 2 the tint list; each flag is set only when its
    // attribute is present, so updateTint leaves unset parts alone.
    if (vs.typedArray.hasValue(3)) {
      tintMode =
          DrawableModes.parseTintMode(vs.typedArray.getInt(3, -1), tintMode);
      hasTintMode = true;
    }
    if (vs.typedArray.hasValue(2)) {
      tintList = vs.getColorStateList(2);
      hasTint = true;
    }
    // The attributes are recycled after the last read, and vs must not be used past this point.
    vs.recycle();
    updateTint();
  }

  public final void updateTint() {
    if (tickMark != null && (hasTint || hasTintMode)) {
      // mutate keeps the tint from reaching other drawables that share the same constant state; it
      // runs only when a tick mark exists and some tint was set.
      tickMark = tickMark.mutate();

      if (hasTint) {
        DrawableHelper.TintSupport.setTintList(tickMark, tintList);
      }

      if (hasTintMode) {
        DrawableHelper.TintSupport.setTintMode(tickMark, tintMode);
      }

      if (tickMark.isStateful()) {
        tickMark.setState(seekBar.getDrawableState());
      }
    }
  }

  public final void drawTicks(Canvas canvas) {
    if (tickMark != null) {
      final int count = seekBar.getMax();
      if (count > 1) {
        final int w = tickMark.getIntrinsicWidth();
        final int h = tickMark.getIntrinsicHeight();
        // A negative intrinsic size, such as -1 for drawables without one, gives a half-size of 1,
        // so the mark is at least 2x2 pixels, centered on the origin.
        final int halfW = w >= 0 ? w / 2 : 1;
        final int halfH = h >= 0 ? h / 2 : 1;
        tickMark.setBounds(-halfW, -halfH, halfW, halfH);
        // For example, a width of 220 with 10 padding on each side and a max of 4 gives a spacing
        // of 50; the loop runs count + 1 times and draws marks at x 10, 60, 110, 160 and 210, so
        // both ends get one.
        final float spacing = (seekBar.getWidth() - seekBar.getPaddingLeft()
            - seekBar.getPaddingRight()) / (float) count;
        // save and restoreToCount undo the translations, so later drawing on the canvas is not
        // shifted.
        final int saveCount = canvas.save();
        canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
        for (int i = 0; i <= count; i++) {
          tickMark.draw(canvas);
          canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
      }
    }
  }
}
