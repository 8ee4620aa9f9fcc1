/*
 * Reacts to a tap on a beverage chip. It sets the tapped option's isSelected to 1 and every other
 * option of the holder's first group to 0. Unless the option was already selected, it then builds
 * a CustomizationState with that option's id and title and asks the adapter's listener to show the
 * cart dialog. A chip's position in holder.fl doubles as its option index.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.menu.ConfigurableProductOption;
import com.torlevex.api.model.menu.Option;

import java.util.ArrayList;

import app.core.common.shared.support.util.CustomizationState;
import app.core.common.shared.support.util.StringUtils2;

public final class BeveragesOptionClickListener implements View.OnClickListener {
        public final BeveragesMenuViewHolder holder;
        public final ProductUiDto product;

    public BeveragesOptionClickListener(BeveragesMenuViewHolder holder, ProductUiDto product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        boolean isAlreadySelected = false;

        for (int l = 0; l < holder.fl.getChildCount(); l++) {
            AppCompatTextView tv = (AppCompatTextView) holder.fl.getChildAt(l);
            if (tv != v) {
                // unselected
                holder.options.get(0).getOptions().get(l).setIsSelected(0);
            } else {
                // selected
                if (((Option) tv.getTag()).getIsSelected() == 1) {
                    isAlreadySelected = true;
                }
                holder.options.get(0).getOptions().get(l).setIsSelected(1);
            }
        }
        // A repeat tap on the selected chip ends here, after the flags are rewritten, so no dialog
        // opens.
        if (isAlreadySelected || v == null || v.getTag() == null) {
            return;
        }
        int option = ((Option) v.getTag()).getId();
        holder.getAdapterPosition();
        ArrayList<ConfigurableProductOption> options = holder.options;
        // The holder's listener must be a MenuAdapter; any other ItemActionListener fails this
        // cast.
        MenuAdapter listener = (MenuAdapter) holder.listener3;
        CustomizationState state = new CustomizationState();
        ProductDbDto productDbDto = product.getProductDbDto();
        state.customizationTable = product.getCustomizationTable();
        state.populate(productDbDto, options, option);
        state.selectedTitle = null;
        // Resolve the title of the chosen option from the first group that contains it
        for (int i = 0; i < options.size(); i++) {
            ConfigurableProductOption configurableOption = options.get(i);
            if (configurableOption != null && configurableOption.getOptions() != null) {
                for (int j = 0; j < configurableOption.getOptions().size(); j++) {
                    Option candidate = configurableOption.getOptions().get(j);
                    if (candidate != null && option == candidate.getId()) {
                        state.selectedTitle = candidate.getTitle();
                        break;
                    }
                }
                // Example: group 0 has id 7 with an empty title and group 1 has id 7 titled Large.
                // The empty title does not end the outer loop, so selectedTitle ends as Large.
                if (!StringUtils2.isEmpty(state.selectedTitle)) {
                    break;
                }
            }
        }
        listener.listener.showCartDialog(state);
    }
}
