/*
 * Default concrete binding for loyalty_redeem_success_dialog. mapBindings collects the root and
 * seventeen id-mapped views into an 18-slot array, and the constructor passes them to the abstract
 * holder in that holder's field order. There are no variables or observed fields, so the
 * dirty-flag methods only track whether a pass is pending, and executeBindings just clears it. The
 * root ConstraintLayout is kept privately in mboundView0 rather than exposed.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrolia.sdk.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LoyaltyRedeemSuccessDialogBindingImpl extends LoyaltyRedeemSuccessDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are the indexes the constructor reads below; for example, tv_got_it is
        // slot 17 and becomes tvGotIt, the tenth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_image_container, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.cl_redeem_success, 3);
        sViewsWithIds.put(R.id.v_middle_box, 4);
        sViewsWithIds.put(R.id.v_start, 5);
        sViewsWithIds.put(R.id.v_end, 6);
        sViewsWithIds.put(R.id.iv_confetti, 7);
        sViewsWithIds.put(R.id.lottie_view, 8);
        sViewsWithIds.put(R.id.tv_woohoo, 9);
        sViewsWithIds.put(R.id.tv_success_msg, 10);
        sViewsWithIds.put(R.id.cv_copy, 11);
        sViewsWithIds.put(R.id.iv_copy, 12);
        sViewsWithIds.put(R.id.tv_coupon_code, 13);
        sViewsWithIds.put(R.id.cl_timer_view, 14);
        sViewsWithIds.put(R.id.tv_timer_label, 15);
        sViewsWithIds.put(R.id.tv_timer_value, 16);
        sViewsWithIds.put(R.id.tv_got_it, 17);
    }
    /**
     * A value of -1 means every bit is pending until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoyaltyRedeemSuccessDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size is 18: slot 0 for the root plus the seventeen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18,
                sIncludes, sViewsWithIds));
    }
    private LoyaltyRedeemSuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the holder's field order, so each one takes its index from the table:
        // clImageContainer is slot 1, clRedeemSuccess slot 3, clTimerView slot 14 and cvCopy slot
        // 11.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // The root comes from slot 0 and is held only here, not in any public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used on the root; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock so hasPendingBindings sees one value; requestRebind runs outside
        // the lock to schedule a pass.
        synchronized(this) {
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
            // With no expressions to apply, the pass only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
