package com.sydevan.me.ui.home.menu.menudetail;

import com.sydevan.me.data.model.BundleWithDependableStepsModel;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.ConfigurableProductOption;

/** Takes the picks made in a customization row (by its adapter position). */
public interface CustomizationHandler {
    void onConfigurableOptionChanged(int position, COnfigItemSelected selectedItem, ConfigurableProductOption option);

    void onBundleOptionChanged(int position, BundleProductOptions options);

    void onBundleStepsChanged(int position, BundleWithDependableStepsModel steps);
}
