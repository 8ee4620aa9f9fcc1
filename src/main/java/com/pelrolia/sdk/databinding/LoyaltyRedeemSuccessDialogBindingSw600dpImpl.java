/*
 * Alternate binding for loyalty_redeem_success_dialog whose layout maps ten ids instead of
 * seventeen. mapBindings fills an 11-slot array with the root and those ten views. The constructor
 * fills the shared holder in its field order and passes null for the seven fields whose views this
 * variant does not map. With no variables or observed fields, the remaining methods only set and
 * clear the pending flag.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrolia.sdk.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LoyaltyRedeemSuccessDialogBindingSw600dpImpl extends LoyaltyRedeemSuccessDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here differ from the other subclass; v_middle_box is slot 1 here but
        // slot 4 there, so indexes cannot be copied between them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_middle_box, 1);
        sViewsWithIds.put(R.id.v_start, 2);
        sViewsWithIds.put(R.id.v_end, 3);
        sViewsWithIds.put(R.id.iv_confetti, 4);
        sViewsWithIds.put(R.id.lottie_view, 5);
        sViewsWithIds.put(R.id.tv_woohoo, 6);
        sViewsWithIds.put(R.id.tv_success_msg, 7);
        sViewsWithIds.put(R.id.iv_copy, 8);
        sViewsWithIds.put(R.id.tv_coupon_code, 9);
        sViewsWithIds.put(R.id.tv_got_it, 10);
    }
    /**
     * A value of -1 keeps every bit pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoyaltyRedeemSuccessDialogBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size is 11: the root in slot 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }
    private LoyaltyRedeemSuccessDialogBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The five leading nulls fill clImageContainer, clRedeemSuccess, clTimerView, cvCopy and
        // ivClose, and the two later nulls fill tvTimerLabel and tvTimerValue, so those fields
        // read null through this subclass.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , null
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , null
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The root comes from slot 0 and is kept private here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping marker; setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock, then a rebind is requested outside it.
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
            // With no expressions to apply, the pass only sets the flag back to 0.
            mDirtyFlags = 0;
        }
    }
}
