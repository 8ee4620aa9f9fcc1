package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.Item;
import com.torlevex.api.model.menu.ProductLinks;

import java.util.HashMap;

/**
 * A product's customization as a menu row hands it on to the cart: the product, the quantity
 * change, the stored customization and the selections, with the price and JSON built from them.
 */
public final class CustomizationState {
    public ProductDbDto product;
    public QuantityChange change;
    public CustomizationTable customizationTable;
    public HashMap<Integer, ProductLinks> selectedLinks;
    public Item selectedItem;
    public String selectedTitle;
    public boolean isCustomized;
    public float sellingPrice;
    public String customizationJson;
    public String customizationData;
    public int addOnState;
}
