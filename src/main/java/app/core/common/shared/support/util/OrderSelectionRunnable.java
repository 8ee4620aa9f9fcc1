package app.core.common.shared.support.util;

import com.sydevan.me.ui.feedback.OrderSelectionFragment;

/** Posted work of the order picker, picked by kind. 3: after a pick, the rows bind again so only the picked order stays checked. */
public final class OrderSelectionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public OrderSelectionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((OrderSelectionFragment) target).orderAdapter.notifyDataSetChanged();
        }
    }
}
