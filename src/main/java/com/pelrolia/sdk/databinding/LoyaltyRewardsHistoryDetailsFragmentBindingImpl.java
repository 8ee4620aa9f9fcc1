package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelrolia.sdk.R;

public class LoyaltyRewardsHistoryDetailsFragmentBindingImpl extends LoyaltyRewardsHistoryDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: the root at 0, llContainer at 1 with the points header at 2, llError at 3 with
        // the empty view at 4, llApiError at 5 with the refresh view at 6, views by id from 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1,
            new String[] {"loyalty_rewards_points_header"},
            new int[] {2},
            new int[] {R.layout.loyalty_rewards_points_header});
        sIncludes.setIncludes(3,
            new String[] {"loyalty_home_offer_empty_view"},
            new int[] {4},
            new int[] {R.layout.loyalty_home_offer_empty_view});
        sIncludes.setIncludes(5,
            new String[] {"loyalty_rewards_refresh_view"},
            new int[] {6},
            new int[] {R.layout.loyalty_rewards_refresh_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.iv_pelrolia_back, 9);
        sViewsWithIds.put(R.id.iv_kfc_logo, 10);
        sViewsWithIds.put(R.id.iv_call_support, 11);
        sViewsWithIds.put(R.id.ns_scrollview, 12);
        sViewsWithIds.put(R.id.tv_expiry_msg, 13);
        sViewsWithIds.put(R.id.tb_offers, 14);
        sViewsWithIds.put(R.id.shimmer, 15);
        sViewsWithIds.put(R.id.rv_rewards_history, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LoyaltyRewardsHistoryDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoyaltyRewardsHistoryDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.pelrolia.sdk.databinding.LoyaltyRewardsPointsHeaderBinding) bindings[2]
            , (com.pelrolia.sdk.databinding.LoyaltyRewardsRefreshViewBinding) bindings[6]
            , (com.pelrolia.sdk.databinding.LoyaltyHomeOfferEmptyViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llContainer.setTag(null);
        this.llError.setTag(null);
        this.llApiError.setTag(null);
        setContainedBinding(this.clLoyaltyRewardsMemberView);
        setContainedBinding(this.includeError);
        setContainedBinding(this.includeApiError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        clLoyaltyRewardsMemberView.invalidateAll();
        includeError.invalidateAll();
        includeApiError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clLoyaltyRewardsMemberView.hasPendingBindings()) {
            return true;
        }
        if (includeError.hasPendingBindings()) {
            return true;
        }
        if (includeApiError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clLoyaltyRewardsMemberView.setLifecycleOwner(lifecycleOwner);
        includeError.setLifecycleOwner(lifecycleOwner);
        includeApiError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == com.pelrolia.sdk.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(clLoyaltyRewardsMemberView);
        executeBindingsOn(includeError);
        executeBindingsOn(includeApiError);
    }
}
