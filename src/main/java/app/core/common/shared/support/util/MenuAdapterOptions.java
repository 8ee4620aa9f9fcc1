package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import java.util.Objects;

/**
 * How the menu list tells its rows apart: the same product id is the same row, and a row is
 * redrawn when its price, customization or cart rows changed.
 */
public final class MenuAdapterOptions extends DiffUtil.ItemCallback<ProductUiDto> {

    @Override
    public boolean areItemsTheSame(@NonNull ProductUiDto oldItem, @NonNull ProductUiDto newItem) {
        ProductDbDto oldProduct = oldItem.getProductDbDto();
        ProductDbDto newProduct = newItem.getProductDbDto();
        if (oldProduct == null || newProduct == null) {
            return oldProduct == newProduct;
        }
        return oldProduct.getId() == newProduct.getId()
                && Objects.equals(oldProduct.getTypeId(), newProduct.getTypeId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ProductUiDto oldItem, @NonNull ProductUiDto newItem) {
        ProductDbDto oldProduct = oldItem.getProductDbDto();
        ProductDbDto newProduct = newItem.getProductDbDto();
        if (oldProduct == null || newProduct == null) {
            return oldProduct == newProduct;
        }
        return oldProduct.getFinalPrice() == newProduct.getFinalPrice()
                && oldProduct.getSpecialPrice() == newProduct.getSpecialPrice()
                && oldItem.getCustomization() == newItem.getCustomization()
                && oldItem.getCustomizationTable() == newItem.getCustomizationTable()
                && Objects.equals(oldItem.getCartTables(), newItem.getCartTables())
                && oldItem.productTable == newItem.productTable;
    }
}
