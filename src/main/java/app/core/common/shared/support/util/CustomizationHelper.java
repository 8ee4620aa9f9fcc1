package app.core.common.shared.support.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlevex.api.model.menu.ConfigurableProductOption;
import com.torlevex.api.model.menu.Option;
import com.torlevex.api.model.menu.SubOption;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks a configurable product's options and sub-options as its stored customization chose them.
 * The customization is the JSON the cart keeps ({"options": [ids], "subOptions": [ids]}); a list
 * it does not name is left as it is.
 */
public final class CustomizationHelper {

    public static void applyCustomization(String customization, List<ConfigurableProductOption> options) {
        if (customization == null || options == null) {
            return;
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(customization).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        Set<Integer> optionIds = ids(json, "options");
        Set<Integer> subOptionIds = ids(json, "subOptions");
        for (ConfigurableProductOption group : options) {
            if (group == null || group.getOptions() == null) {
                continue;
            }
            for (Option option : group.getOptions()) {
                if (optionIds != null) {
                    option.setIsSelected(optionIds.contains(option.getId()) ? 1 : 0);
                }
                if (subOptionIds != null && option.getSubOptionList() != null) {
                    for (SubOption subOption : option.getSubOptionList()) {
                        subOption.setSelected(subOptionIds.contains(subOption.getId()) ? 1 : 0);
                    }
                }
            }
        }
    }

    private static Set<Integer> ids(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonArray()) {
            return null;
        }
        JsonArray array = json.getAsJsonArray(key);
        Set<Integer> ids = new HashSet<>();
        for (JsonElement element : array) {
            ids.add(element.getAsInt());
        }
        return ids;
    }
}
