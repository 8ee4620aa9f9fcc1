package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_layout_btn_add_delivery_instruction.
 */
public final class LayoutBtnAddDeliveryInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAddInstruction;

  private LayoutBtnAddDeliveryInstructionBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clAddInstruction) {
    this.rootView = rootView;
    this.clAddInstruction = clAddInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnAddDeliveryInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnAddDeliveryInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_btn_add_delivery_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnAddDeliveryInstructionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clAddInstruction;
      ConstraintLayout clAddInstruction = ViewBindings.findChildViewById(rootView, id);
      if (clAddInstruction == null) {
        break missingId;
      }

      return new LayoutBtnAddDeliveryInstructionBinding((LinearLayout) rootView, clAddInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
