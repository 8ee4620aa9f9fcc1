/*
 * Gives typed access to the item_add_instruction layout: a CardView root with a checkbox, an icon,
 * a LinearLayout and an instruction label. Each inflate overload produces the view tree and passes
 * its root to bind. bind resolves the four children by id and either returns a finished binding or
 * throws with the name of the first id it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddInstructionBinding implements ViewBinding {
  /**
   * bind casts its argument to CardView, so this holds the exact view given to bind and getRoot
   * returns that same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbItem;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvInstruction;

  private ItemAddInstructionBinding(@NonNull CardView rootView,
                                    @NonNull AppCompatCheckBox cbItem,
                                    @NonNull AppCompatImageView ivIcon,
                                    @NonNull LinearLayout llParent,
                                    @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.ivIcon = ivIcon;
    this.llParent = llParent;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the card rather than the parent; the
    // manual addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_add_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddInstructionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing child view can be reported by name.
    int id;
    // The first null lookup jumps past the constructor call to the throw. Because lookups stop
    // there, a layout missing cbItem reports cbItem even if later views are absent too.
    missingId: {
      id = R.id.cbItem;
      AppCompatCheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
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

      // Only reached once cbItem, ivIcon, llParent and tvInstruction were all found.
      return new ItemAddInstructionBinding((CardView) rootView, cbItem, ivIcon, llParent,
          tvInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
