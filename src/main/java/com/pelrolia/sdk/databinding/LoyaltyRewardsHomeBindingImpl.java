/*
 * Wires the rewards home layout into a live binding that owns one nested binding, the included
 * points header. The constructor maps 24 slots: slots 1 and 2 come from the include table and the
 * rest from sViewsWithIds. It then registers the header with setContainedBinding. Invalidation,
 * pending checks, the lifecycle owner and binding execution are each forwarded to the header, and
 * a change the header reports through onFieldChange marks this binding dirty. Flag bit 0x1 records
 * a header change and bit 0x2 a full invalidation.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.pelrolia.sdk.BR;
import com.pelrolia.sdk.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class LoyaltyRewardsHomeBindingImpl extends LoyaltyRewardsHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout llContainer, holds an include of loyalty_rewards_points_header
        // whose binding fills slot 2. The table size of 24 matches the slot count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"loyalty_rewards_points_header"},
            new int[] {2},
            new int[] {com.pelrolia.sdk.R.layout.loyalty_rewards_points_header});
        // Slots 3 to 23 come from these ids. The field tvSolmeNoTitle receives slot 12, the view
        // with id tv_amr_loyalty_title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.iv_pelrolia_back, 6);
        sViewsWithIds.put(R.id.iv_kfc_logo, 7);
        sViewsWithIds.put(R.id.tv_tb_points, 8);
        sViewsWithIds.put(R.id.ns_scrollview, 9);
        sViewsWithIds.put(R.id.con_amr_widget, 10);
        sViewsWithIds.put(R.id.tv_points, 11);
        sViewsWithIds.put(R.id.tv_amr_loyalty_title, 12);
        sViewsWithIds.put(R.id.tv_know_more, 13);
        sViewsWithIds.put(R.id.tv_amr_text, 14);
        sViewsWithIds.put(R.id.iv_forward_arrow, 15);
        sViewsWithIds.put(R.id.tv_transfer, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.tv_end, 19);
        sViewsWithIds.put(R.id.rv_pelrolia_home, 20);
        sViewsWithIds.put(R.id.tv_loyalty_terms, 21);
        sViewsWithIds.put(R.id.tv_call_support, 22);
        sViewsWithIds.put(R.id.progressBar, 23);
    }

    /**
     * Begins with every bit set, so work is pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LoyaltyRewardsHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LoyaltyRewardsHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means field 0 is the included header binding, which is why
        // onFieldChange handles only id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.pelrolia.sdk.databinding.LoyaltyRewardsPointsHeaderBinding) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.ProgressBar) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[18]
            );
        // Clears the tags on the root and the include container, and setRootTag then records this
        // binding on root.
        this.clContainer.setTag(null);
        // Registers the header as a child binding of this one.
        setContainedBinding(this.clLoyaltyRewardsMemberView);
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, and the header counts as pending work too, so the result is
        // true if either has changes.
        if (clLoyaltyRewardsMemberView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and replaces any header-change bit, so for example flags 0x3
                // become 0x2.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so its views are refreshed along with this binding's.
        clLoyaltyRewardsMemberView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so that both bindings observe under one lifecycle.
        clLoyaltyRewardsMemberView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClLoyaltyRewardsMemberView((com.pelrolia.sdk.databinding.LoyaltyRewardsPointsHeaderBinding) object, fieldId);
        }
        return false;
    }
    // flag 0x1 marks a change in the included header binding
    private boolean onChangeClLoyaltyRewardsMemberView(com.pelrolia.sdk.databinding.LoyaltyRewardsPointsHeaderBinding ClLoyaltyRewardsMemberView, int fieldId) {
        // Only a whole-object change (BR._all) dirties this binding: flags 0x2 become 0x3 and true
        // is returned. Any other fieldId returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every flag under the lock, then has the header run its own bindings, since
            // this binding sets no view values itself.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(clLoyaltyRewardsMemberView);
    }
}
