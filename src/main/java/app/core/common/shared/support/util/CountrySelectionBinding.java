/*
 * Data-binding class for a country selection row with no bound variables: one dirty flag only
 * records whether a rebind is pending, and executing the bindings just clears it.
 */
package app.core.common.shared.support.util;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kfc.egypt.R;

public final class CountrySelectionBinding extends CountrySelectionBindingBase {
    /**
     * Maps six layout view ids to slot indexes 1 through 6.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.cl_main, 1);
        VIEW_IDS.put(R.id.iv_image, 2);
        VIEW_IDS.put(R.id.ll_country, 3);
        VIEW_IDS.put(R.id.tv_country, 4);
        VIEW_IDS.put(R.id.tv_sub_msg, 5);
        VIEW_IDS.put(R.id.rb_country, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only resets the flag to 0, after which
            // hasPendingBindings reports false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before the rebind is requested, so a pending check made in between
            // already returns true.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    public CountrySelectionBinding(Object bindingComponent, View view, ConstraintLayout clMain, AppCompatImageView ivImage, AppCompatRadioButton rbCountry, AppCompatTextView tvCountry, AppCompatTextView tvSubMsg) {
        super(bindingComponent, view, clMain, ivImage, rbCountry, tvCountry, tvSubMsg);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and ignores the value, since no variable is stored.
        return true;
    }
}
