package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

public class LoyaltyVoucherItemBindingImpl extends LoyaltyVoucherItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_logo, 1);
        sViewsWithIds.put(R.id.iv_tag, 2);
        sViewsWithIds.put(R.id.iv_info, 3);
        sViewsWithIds.put(R.id.tv_voucher_name, 4);
        sViewsWithIds.put(R.id.shimmer1, 5);
        sViewsWithIds.put(R.id.v_semi_circle1, 6);
        sViewsWithIds.put(R.id.v_semi_circle2, 7);
        sViewsWithIds.put(R.id.v_semi_circle_ar1, 8);
        sViewsWithIds.put(R.id.v_semi_circle_ar2, 9);
        sViewsWithIds.put(R.id.tv_coupon_code, 10);
        sViewsWithIds.put(R.id.iv_copy, 11);
        sViewsWithIds.put(R.id.cl_expiry, 12);
        sViewsWithIds.put(R.id.tv_expiry_value, 13);
        sViewsWithIds.put(R.id.ll_apply_now, 14);
        sViewsWithIds.put(R.id.iv_apply_now, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    private long mDirtyFlags = -1L;

    public LoyaltyVoucherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoyaltyVoucherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
