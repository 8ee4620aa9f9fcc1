/*
 * Relays each value from a radio group's configurable-option LiveData: it copies the emitted
 * option list into the saved option it holds, then reports the holder's adapter position, selected
 * item and the new option to the holder's listener.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import com.sydevan.me.ui.home.menu.menudetail.CustomizationHandler;
import com.torlevex.api.model.menu.ConfigurableProductOption;

import androidx.lifecycle.Observer;

public final class ConfigurableOptionObserver implements Observer<Object> {

    public final CustomizationViewHolder viewHolder;

    public final ConfigurableProductOption savedOption;

    public ConfigurableOptionObserver(CustomizationViewHolder viewHolder, ConfigurableProductOption savedOption) {
        this.viewHolder = viewHolder;
        this.savedOption = savedOption;
    }

    @Override
    public final void onChanged(Object value) {
        // Emitted values must be ConfigurableProductOption; any other type throws
        // ClassCastException here.
        ConfigurableProductOption configurableProductOption = (ConfigurableProductOption) value;
        // Only the option list is copied, so other fields of the saved option stay unchanged.
        this.savedOption.setOptions(configurableProductOption.getOptions());
        ((CustomizationHandler) this.viewHolder.listener).onConfigurableOptionChanged(this.viewHolder.getAdapterPosition(), this.viewHolder.selectedItem, configurableProductOption);
    }

}
