/*
 * Gives typed access to the views of the item_add_custom_instruction layout: a CardView root
 * holding a checkbox, an editable instruction field, an icon, a LinearLayout, an instruction label
 * and a divider. Both inflate overloads build the view tree and end in bind. bind looks up each
 * child by id and either builds the binding from all six or throws, naming the first one it could
 * not find. All fields are final and set once in the private constructor, so a binding keeps
 * pointing at the same views.
 */
package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddCustomInstructionBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the view it receives to CardView, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbItem;

  @NonNull
  public final AppCompatEditText instructionEditText;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final View viewDivider;

  private ItemAddCustomInstructionBinding(@NonNull CardView rootView,
                                          @NonNull AppCompatCheckBox cbItem,
                                          @NonNull AppCompatEditText instructionEditText,
                                          @NonNull AppCompatImageView ivIcon,
                                          @NonNull LinearLayout llParent,
                                          @NonNull TextView tvInstruction, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.instructionEditText = instructionEditText;
    this.ivIcon = ivIcon;
    this.llParent = llParent;
    this.tvInstruction = tvInstruction;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCustomInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false attaches nothing and offers no container to resolve the root's
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCustomInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the card itself rather than the parent.
    // Adding it by hand afterwards still attaches it, while bind is given the card.
    View root = inflater.inflate(R.layout.item_add_custom_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCustomInstructionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw below, with id
    // still set to the missing view. Lookups run in field order, so if ivIcon and tvInstruction
    // are both absent, only ivIcon is reported.
    missingId: {
      id = R.id.cbItem;
      AppCompatCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.instructionEditText;
      AppCompatEditText instructionEditText = ViewBindings.findChildViewById(rootView, id);
      if (instructionEditText == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ItemAddCustomInstructionBinding((CardView) rootView, cbItem, instructionEditText,
          ivIcon, llParent, tvInstruction, viewDivider);
    }
    // getResourceName turns the int id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
