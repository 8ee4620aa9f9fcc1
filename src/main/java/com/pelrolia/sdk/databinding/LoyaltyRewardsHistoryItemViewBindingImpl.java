/*
 * Binds the rewards history item layout: the constructor maps the inflated view tree into nine
 * slots and hands them to the superclass fields, with slot 0 the RelativeLayout root and slots 1
 * to 8 the views listed in sViewsWithIds. No variables or observed fields exist, so the only state
 * is mDirtyFlags. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelrolia.sdk.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LoyaltyRewardsHistoryItemViewBindingImpl extends LoyaltyRewardsHistoryItemViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and the constructor's casts rely on
     * these numbers, so changing one means changing the matching cast; for example R.id.iv_dots is
     * slot 4, the first view passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_star, 1);
        sViewsWithIds.put(R.id.tv_reward_title, 2);
        sViewsWithIds.put(R.id.tv_reward_date, 3);
        sViewsWithIds.put(R.id.iv_dots, 4);
        sViewsWithIds.put(R.id.tv_rewards_points, 5);
        sViewsWithIds.put(R.id.tv_expiry_lable, 6);
        sViewsWithIds.put(R.id.tv_rewards_expiry, 7);
        sViewsWithIds.put(R.id.tv_rewards_status, 8);
    }
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts at -1 (every bit set), so the binding reports pending work until the first
     * executeBindings call sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyRewardsHistoryItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoyaltyRewardsHistoryItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag, after which setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored, and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
