/*
 * Binding for a layout with two indexed views and no bound variables. Its only state is
 * dirtyFlags, guarded by the instance lock. invalidateAll marks it dirty and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether a rebind is still due.
 */
package app.core.common.shared.support.util;

import android.util.SparseIntArray;
import android.view.View;

import com.kfc.egypt.R;

public final class DialogImageBinding extends ViewBindingBase {
    /**
     * Maps the close and center view ids to their indexes in the binding.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.imgClose, 1);
        sparseIntArray.put(R.id.imgCenter, 2);
    }

    public DialogImageBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
