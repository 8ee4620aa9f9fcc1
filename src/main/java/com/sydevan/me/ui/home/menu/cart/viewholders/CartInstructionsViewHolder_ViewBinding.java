/*
 * Looks up every required view of the cart instructions row within the source view and stores each
 * on the holder's matching field, then resets those fields to null on unbind. All lookups happen
 * in the constructor, and a missing id or an unexpected view type makes the lookup fail with an
 * exception that quotes the field. A binding can be unbound only once.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.CustomCardView;
import com.google.android.material.chip.ChipGroup;
import com.kfc.egypt.R;

public class CartInstructionsViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the bindings as
     * cleared.
     */
    public CartInstructionsViewHolder target;

    public CartInstructionsViewHolder_ViewBinding(CartInstructionsViewHolder target, View source) {
        this.target = target;

        target.tvAddInstructions = Utils.findRequiredViewAsType(source, R.id.tv_add_instructions, "field 'tvAddInstructions'", AppCompatTextView.class);
        target.ivAddInstruction = Utils.findRequiredViewAsType(source, R.id.iv_add_instruction, "field 'ivAddInstruction'", AppCompatImageView.class);
        // Both chip groups are bound by distinct ids, so chipContainer and prefetchedChipContainer
        // stay separate views.
        target.chipContainer = Utils.findRequiredViewAsType(source, R.id.chip_container, "field 'chipContainer'", ChipGroup.class);
        // No class argument is given, so vDotted stays a plain View without a type check, and the
        // same holds for vDivider.
        target.vDotted = Utils.findRequiredView(source, R.id.v_dotted, "field 'vDotted'");
        target.tvFollowInstructions = Utils.findRequiredViewAsType(source, R.id.tv_follow_instructions, "field 'tvFollowInstructions'", AppCompatTextView.class);
        target.prefetchedChipContainer = Utils.findRequiredViewAsType(source, R.id.prefetched_chip_container, "field 'prefetchedChipContainer'", ChipGroup.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.tvInstructionsDone = Utils.findRequiredViewAsType(source, R.id.tv_instructions_done, "field 'tvInstructionsDone'", AppCompatTextView.class);
        target.cbSaveInstructions = Utils.findRequiredViewAsType(source, R.id.cb_save_instructions, "field 'cbSaveInstructions'", AppCompatCheckBox.class);
        // The instruction input is bound as an AppCompatEditText, and the holder's code reads and
        // writes its text through this field.
        target.etInstruction = Utils.findRequiredViewAsType(source, R.id.et_instruction, "field 'etInstruction'", AppCompatEditText.class);
        target.clInstructionConatiner = Utils.findRequiredViewAsType(source, R.id.cl_instruction_container, "field 'clInstructionConatiner'", ConstraintLayout.class);
        target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", AppCompatTextView.class);
        target.tvEditInstructions = Utils.findRequiredViewAsType(source, R.id.tv_edit_instructions, "field 'tvEditInstructions'", AppCompatTextView.class);
        // This lookup casts to the project's own CustomCardView, so the layout must use that class
        // for this id or binding fails.
        target.customCardView = Utils.findRequiredViewAsType(source, R.id.customCardView, "field 'customCardView'", CustomCardView.class);
    }

    @Override
    public final void unbind() {
        // The holder is copied to a local first, because the field is cleared before the view
        // fields are reset.
        CartInstructionsViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set back to null so the holder no longer references the row's views after
        // unbind.
        target.tvAddInstructions = null;
        target.ivAddInstruction = null;
        target.chipContainer = null;
        target.vDotted = null;
        target.tvFollowInstructions = null;
        target.prefetchedChipContainer = null;
        target.vDivider = null;
        target.tvInstructionsDone = null;
        target.cbSaveInstructions = null;
        target.etInstruction = null;
        target.clInstructionConatiner = null;
        target.tvCounter = null;
        target.tvEditInstructions = null;
        target.customCardView = null;
    }
}
