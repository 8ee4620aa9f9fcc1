package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.ConfigurableProductOption;
import com.torlevex.api.model.menu.Item;
import com.torlevex.api.model.menu.ProductLinks;
import com.torlevex.api.model.menu.utils.configure.ConfigurableDetailHelperUtil;
import com.torlevex.api.model.menu.utils.configure.ConfigureCustomizationHelperUtil;

import java.util.HashMap;
import java.util.List;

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

    /**
     * The product as the given option groups now choose it (optionId is the option just tapped,
     * already marked selected there): one unit, with the customization JSON and price a
     * configurable product's first add is built with.
     */
    public void populate(ProductDbDto productDbDto, List<ConfigurableProductOption> options, int optionId) {
        product = productDbDto;
        change = new QuantityChange(1, true);
        ConfigurableDetailHelperUtil detail = new ConfigurableDetailHelperUtil();
        detail.createRequireData(options);
        ConfigureCustomizationHelperUtil util = new ConfigureCustomizationHelperUtil();
        util.checkProduct(productDbDto, detail);
        customizationJson = util.customizationTable.getCustomization();
        sellingPrice = util.customizationTable.getSellingPrice();
        isCustomized = true;
    }
}
