package com.torlevex.api.model.menu.utils.configure;

import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.ConfigurableProductOption;
import com.torlevex.api.model.menu.Option;
import com.torlevex.api.model.menu.SubOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices a configurable product is added with when the user does not customize it: for each
 * option group the option marked selected (else its first), and the sub-options marked selected.
 */
public class ConfigurableDetailHelperUtil {
    public final List<Option> selectedOptions = new ArrayList<>();
    public final List<SubOption> selectedSubOptions = new ArrayList<>();

    public void createRequireData(ProductDbDto product) {
        createRequireData(product.getConfigurableProductOptions());
    }

    /** The same, from option groups of the product's (such as a menu row's copies). */
    public void createRequireData(List<ConfigurableProductOption> groups) {
        selectedOptions.clear();
        selectedSubOptions.clear();
        if (groups == null) return;
        for (ConfigurableProductOption group : groups) {
            if (group.getOptions() == null || group.getOptions().isEmpty()) continue;
            Option chosen = group.getOptions().get(0);
            for (Option option : group.getOptions()) {
                if (option.getIsSelected() == 1) {
                    chosen = option;
                    break;
                }
            }
            selectedOptions.add(chosen);
            if (chosen.getSubOptionList() == null) continue;
            for (SubOption sub : chosen.getSubOptionList()) {
                if (sub.getSelected() == 1) selectedSubOptions.add(sub);
            }
        }
    }
}
