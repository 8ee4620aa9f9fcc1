/*
 * Concrete binding for loyalty_point_view that places the inflated views into the holder's fields
 * and has nothing else to bind, since it declares no variables or observed fields. The constructor
 * collects views with mapBindings and marks the binding dirty. A later executeBindings pass only
 * clears that flag.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LoyaltyPointViewBindingImpl extends LoyaltyPointViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two child ids to slots 1 and 2 of the bindings array; slot 0 is the root, which
        // is why the array size below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_point, 1);
        sViewsWithIds.put(R.id.view_vertical_line, 2);
    }
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports work even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyPointViewBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private LoyaltyPointViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count is 0 because nothing is observed; the root LinearLayout in slot 0
        // becomes the public clPointView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[2]
            );
        // Clears the marker tag that mapBindings used on the root; setRootTag then stores this
        // binding on the root so it can be found from the view later.
        this.clPointView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is written under the lock so hasPendingBindings and executeBindings see one
            // value; requestRebind runs outside the lock to schedule a pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
