/*
 * Concrete binding for loyalty_pop_up_window that collects the root LinearLayout and the text view
 * with mapBindings and has no variables or observed fields to apply. The root stays private in
 * mboundView0 while the text view goes to the public tvItem. A rebind pass only clears the dirty
 * flag.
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

public class LoyaltyPopUpWindowBindingImpl extends LoyaltyPopUpWindowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_item fills slot 1; slot 0 is the root, giving the array size of 2 below.
        sViewsWithIds.put(R.id.tv_item, 1);
    }
    /**
     * A value of -1 marks every bit pending until the first executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LoyaltyPopUpWindowBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }
    private LoyaltyPopUpWindowBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        // The root comes from slot 0 and is kept only here, not in the holder's public fields.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker mapBindings used; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock so hasPendingBindings sees a consistent value; requestRebind is
            // called outside the lock.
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
            // There are no expressions to evaluate, so a rebind pass just resets the flag to 0,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
