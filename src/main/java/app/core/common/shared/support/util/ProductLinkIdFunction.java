/*
 * Adapts ProductLinks.toIntValue to ToIntFunction, so boxed Integers can be mapped to int values.
 */
package app.core.common.shared.support.util;

import com.torlevex.api.model.menu.ProductLinks;

import java.util.function.ToIntFunction;

public final class ProductLinkIdFunction implements ToIntFunction<Integer> {
    @Override
    public final int applyAsInt(Integer value) {
        return ProductLinks.toIntValue(value);
    }
}
