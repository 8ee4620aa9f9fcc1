/*
 * Adds a fixed top gap, read once from a dimension resource in pixels, above each RecyclerView
 * item that is visible and not explicitly zero-sized, and a zero rect for hidden or zero-sized
 * items.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

  public final int spacingPx;

  public ItemSpacingDecoration(Context context) {
    this.spacingPx = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Views without a position get no offsets at all.
    if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION)
      return;

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Both dimensions must be exactly 0, so a view with only one zero dimension still gets the
    // gap.
    boolean hasZeroLayout = layoutParams != null && layoutParams.height == 0 && layoutParams.width == 0;

    if (view.getVisibility() == View.GONE || hasZeroLayout)
      outRect.set(0, 0, 0, 0);
    else {
      outRect.set(0, spacingPx, 0, 0);
    }
  }
}
