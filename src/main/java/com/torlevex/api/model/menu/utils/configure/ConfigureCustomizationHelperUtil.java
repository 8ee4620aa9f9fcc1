package com.torlevex.api.model.menu.utils.configure;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.Option;
import com.torlevex.api.model.menu.SubOption;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the customization a configurable product goes into the cart with (its chosen options and
 * sub-options as JSON, priced at the product's price plus the sub-options'), and tells whether two
 * cart lines carry the same customization.
 */
public class ConfigureCustomizationHelperUtil {
    private static ConfigureCustomizationHelperUtil instance;

    /** The customization the last checked product is added with. */
    public CustomizationTable customizationTable;

    public static synchronized ConfigureCustomizationHelperUtil getInstance() {
        if (instance == null) instance = new ConfigureCustomizationHelperUtil();
        return instance;
    }

    public void checkProduct(ProductDbDto product, ConfigurableDetailHelperUtil helper) {
        List<Integer> options = new ArrayList<>();
        for (Option option : helper.selectedOptions) options.add(option.getId());
        List<Integer> subOptions = new ArrayList<>();
        float price = product.getSpecialPrice() > 0f ? product.getSpecialPrice() : product.getFinalPrice();
        for (SubOption sub : helper.selectedSubOptions) {
            subOptions.add(sub.getId());
            price += sub.getPrice();
        }
        Map<String, List<Integer>> customization = new LinkedHashMap<>();
        customization.put("options", options);
        customization.put("subOptions", subOptions);
        CustomizationTable table = new CustomizationTable();
        table.setCustomizationTableProductId(product.getId());
        table.setCustomization(new Gson().toJson(customization));
        table.setSellingPrice(price);
        customizationTable = table;
    }

    /** The same customization: equal JSON trees (whitespace and key order aside), or both absent. */
    public static boolean checkConfigureProductCustomization(String first, String second) {
        if (first == null || second == null) return first == second;
        try {
            return JsonParser.parseString(first).equals(JsonParser.parseString(second));
        } catch (JsonSyntaxException e) {
            return first.equals(second);
        }
    }
}
