package com.torlevex.api.model.menu.utils.simple;

import com.google.gson.Gson;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.ProductLinks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds the customization a simple product goes into the cart with: its chosen links (id and quantity) as JSON, at the product's price. */
public class SimpleCustomizationHelperUtil {
    private static SimpleCustomizationHelperUtil instance;

    /** The customization the last checked product is added with. */
    public CustomizationTable customizationTable;

    public static synchronized SimpleCustomizationHelperUtil getInstance() {
        if (instance == null) instance = new SimpleCustomizationHelperUtil();
        return instance;
    }

    public void checkProduct(ProductDbDto product, SimpleDetailHelperUtil helper) {
        List<Map<String, Integer>> links = new ArrayList<>();
        for (ProductLinks link : helper.selectedLinks) {
            Map<String, Integer> entry = new LinkedHashMap<>();
            entry.put("id", link.getId());
            entry.put("qty", Math.max(1, link.getSelectionQty()));
            links.add(entry);
        }
        CustomizationTable table = new CustomizationTable();
        table.setCustomizationTableProductId(product.getId());
        table.setCustomization(new Gson().toJson(links));
        table.setSellingPrice(product.getSpecialPrice() > 0f ? product.getSpecialPrice() : product.getFinalPrice());
        customizationTable = table;
    }
}
