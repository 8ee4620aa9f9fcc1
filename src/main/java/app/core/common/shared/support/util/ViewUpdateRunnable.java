/*
 * Runnable whose kind picks the job. Kind 0 makes a view clickable again, kind 1 calls e(130) on a
 * nested scroll view, and any other value recomputes the side padding of the full-menu scroll view
 * so that its content clears the start and end views.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i;
        switch (this.kind) {
            case 0:
                ((View) this.target).setClickable(true);
                return;
            case 1:
                ((NestedScrollView) this.target).e(130);
                return;
            default:
                FullMenuFragment fullMenuFragment = (FullMenuFragment) this.target;
                // Nothing happens when the binding is gone, when the fragment is not added, or
                // when the sheet container is visible (0 is View.VISIBLE).
                if (fullMenuFragment.binding != null && fullMenuFragment.isAdded() && fullMenuFragment.binding.content.sheet.container.getVisibility() != 0) {
                    View view = fullMenuFragment.binding.content.root;
                    int width = view.getWidth();
                    // A width of 0 means the root has not been laid out yet, so the padding is
                    // left alone.
                    if (width > 0) {
                        // Direction 1 is right-to-left: the start view sits on the right, so its
                        // inset is the width minus its left edge, and the end view's inset is its
                        // right edge. In left-to-right, for example, width 400 with the start
                        // view's right at 60 and the end view's left at 330 gives insets 60 and
                        // 70.
                        if (view.getLayoutDirection() == 1) {
                            i = width - fullMenuFragment.binding.content.startView.getLeft();
                            width = fullMenuFragment.binding.content.endView.getRight();
                        } else {
                            i = fullMenuFragment.binding.content.startView.getRight();
                            width -= fullMenuFragment.binding.content.endView.getLeft();
                        }
                        // The larger inset is applied to both sides so the padding is symmetric;
                        // the example gives 70 on each side.
                        int max = Math.max(i, width);
                        int paddingTop = fullMenuFragment.binding.content.scrollView.getPaddingTop();
                        int paddingBottom = fullMenuFragment.binding.content.scrollView.getPaddingBottom();
                        // Top and bottom padding keep their current values.
                        fullMenuFragment.binding.content.scrollView.setPaddingRelative(max, paddingTop, max, paddingBottom);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
