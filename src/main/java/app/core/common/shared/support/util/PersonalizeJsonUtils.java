package app.core.common.shared.support.util;

import com.google.gson.Gson;
import com.sydevan.personalize.data.model.response.PersonalizeProductTagDC;

import java.util.HashMap;

/**
 * Reads the personalization SDK's JSON answers into its models.
 */
public final class PersonalizeJsonUtils {
    private static final Gson GSON = new Gson();

    private PersonalizeJsonUtils() {
    }

    public static Object fromJson(String json, Class<?> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Maps each product id to its tag; entries or ids that are null are skipped, and a later entry
     * naming the same product replaces an earlier one.
     */
    public static HashMap<Integer, String> toTagMap(PersonalizeProductTagDC productTag) {
        HashMap<Integer, String> map = new HashMap<>();
        if (productTag == null || productTag.getList() == null) {
            return map;
        }
        for (PersonalizeProductTagDC.ProductTagDC entry : productTag.getList()) {
            if (entry == null || entry.getProductIds() == null) {
                continue;
            }
            for (Integer productId : entry.getProductIds()) {
                if (productId != null) {
                    map.put(productId, entry.getTag());
                }
            }
        }
        return map;
    }
}
