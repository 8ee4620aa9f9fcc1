/*
 * Writes cart changes for products into the local database and keeps each product's quantity
 * record in step with its cart rows. addToCart updates preferences and analytics, then
 * applyQuantityChange routes the change: a drop to zero goes to removeAllFromCart, a lower
 * positive quantity goes to removeFromCart, and an increase builds a CustomizationState and
 * schedules two background tasks on the IO scheduler. The insert methods each build one CartTable
 * row with quantity 1. The sync and upsert methods sum a product's cart row quantities and write
 * that total into its ProductTable record, creating the record when none exists.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.db.Converters;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.google.gson.JsonParser;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.Customization;
import com.torlevex.api.db.entity.menu.CustomizationDetailData;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductTable;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.ConfigurableProductOption;
import com.torlevex.api.model.menu.Option;
import com.torlevex.api.model.menu.ProductLinks;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartUpdater extends CartSyncManager {

    /**
     * Component also passed to the superclass; the preferences, app state and database DAOs used
     * below are reached through it.
     */
    public final AppComponent context;

    public CartUpdater(AppComponent context) {
        super(context);
        this.context = context;
    }

    /**
     * True for bundle and bundle_group types whatever their options, and for configurable only
     * with at least one bundle option; type names match ignoring case. Example: a configurable
     * product with an empty option list gives false. A null type id throws a NullPointerException.
     */
    public static boolean isBundleProduct(ProductDbDto product) {
        return product.getTypeId().equalsIgnoreCase("bundle")
                || product.getTypeId().equalsIgnoreCase("bundle_group")
                || (product.getTypeId().equalsIgnoreCase("configurable")
                && product.getBundleProductOptions() != null
                && product.getBundleProductOptions().size() > 0);
    }

    /**
     * Parses both strings with Gson and compares the resulting trees, so formatting such as spaces
     * between tokens does not change the result; invalid JSON makes the parser throw instead of
     * returning false.
     */
    public static boolean jsonEquals(String json1, String json2) {
        JsonParser parser = new JsonParser();
        return parser.parse(json1).equals(parser.parse(json2));
    }

    /**
     * Records the cart analytics for the change, then applies the quantity change.
     */
    public final synchronized void addToCart(float price, ProductDbDto product,
                                             QuantityChange change, CustomizationTable customization,
                                             HashMap selectedLinkedProductMap,
                                             int isDiscountItem, float discount,
                                             int loyaltyCouponStatus) {
        // Both preference updates happen before the branch, so increases and decreases alike
        // refresh the changed flag and the last-update time.
        context.prefManager.markCartChanged();
        PrefManager.getInstance().setLastCartUpdatedTime(System.currentTimeMillis());

        // This branch tests isIncreased, not the resulting quantity. An increase logs add events,
        // and any decrease logs a removal.
        if (change.isIncreased()) {
            SkuTracker.trackSku(product.getSku(), context.prefManager.getStoreId());
            AnalyticsEvents2.logAddToCart(
                    product.getName(), product.getId(), product.getCatId(),
                    price, ConfigStore.getCurrencyCode(), product.getCategoryName()
            );
            AnalyticsEvents.trackAddToCart(product, customization, ConfigStore.getCurrencyCode());
            AnalyticsTracker.INSTANCE.logCartEvent(
                    null, product, null, ConfigStore.getCurrencyCode(),
                    change.getQuantity(), "menu"
            );
            // Only increases push the product image to app state.
            context.appState.imageLiveData.setValue(product.getImage());
        } else {
            AnalyticsEvents.trackRemoveFromCart(product, customization, ConfigStore.getCurrencyCode());
        }

        // Runs after the analytics in both branches. Because this method is synchronized,
        // concurrent calls record and route one at a time, but the database work that
        // applyQuantityChange schedules runs later on the IO scheduler, outside that lock.
        applyQuantityChange(product, change, customization,
                selectedLinkedProductMap, isDiscountItem, discount, loyaltyCouponStatus);
    }

    /**
     * Builds and inserts one cart row with quantity 1 from a product and a prepared
     * CustomizationState; discount, discount flag and loyalty status come from the arguments, and
     * most other fields come from the product.
     */
    public final void insertCartItem(ProductDbDto product, CustomizationState state,
                                     int isDiscountItem, float discount, int loyaltyCouponStatus) {
        CartTable cartTable = new CartTable();
        cartTable.setName(product.getName());
        cartTable.setImage(product.getImage());
        cartTable.setSellingPrice(state.sellingPrice);
        cartTable.setCustomization(state.isCustomized);
        cartTable.setLanguage(context.prefManager.getLanguage());
        cartTable.setProductId(product.getId());

        // With a selected item, the two price fields are filled only when addOnState is 1: the
        // item's price is the original and the rest of the selling price is add-on. For example, a
        // selling price of 12 and an item price of 10 store 10 and 2. Any other addOnState leaves
        // both fields unset.
        if (state.selectedItem != null) {
            if (state.addOnState == 1) {
                cartTable.setItemOriginalPrice(state.selectedItem.getPrice());
                cartTable.setAddOnAmount(state.sellingPrice - state.selectedItem.getPrice());
            }
        } else {
            // Without a selected item, the add-on is the total of every selected link in the state
            // product's bundle options, each multiplied by its selection quantity.
            cartTable.setItemOriginalPrice(state.product.getOriginalPrice());
            float addOnTotal = 0;
            List<BundleProductOptions> options = state.product.getBundleProductOptions();
            if (options != null) {
                for (BundleProductOptions opt : options) {
                    // Options with no link list add nothing.
                    if (opt.getProductLinksList() == null) continue;
                    for (ProductLinks link : opt.getProductLinksList()) {
                        if (link.getSelected() == 1) {
                            // A selection quantity of zero or less counts as one: a link priced
                            // 1.5 adds 1.5 with quantity 0 and 4.5 with quantity 3.
                            int qty = link.getSelectionQty() > 0 ? link.getSelectionQty() : 1;
                            addOnTotal += (link.getPrice() * qty);
                        }
                    }
                }
            }
            cartTable.setAddOnAmount(addOnTotal);
        }

        cartTable.setCatId(product.getCatId());
        cartTable.setProductFlashState(product.getProductType());
        cartTable.setQuantity(1);
        cartTable.setCustomization(state.customizationJson);
        cartTable.setProductTypeId(product.getTypeId());
        cartTable.setOriginalProductTypeId(product.getOriginalProductTypeId());
        // Every row and product record this class builds upper-cases the country code the same
        // way; a null code would throw here.
        cartTable.setCountry(context.prefManager.getCountryCode().toUpperCase());
        cartTable.setPrimaryId();
        cartTable.setCustomizationData(state.customizationData);
        cartTable.setDefaultProduct(!state.isCustomized);
        // Rows for products that isBundleProduct accepts are flagged as editable.
        cartTable.setEditProduct(isBundleProduct(product));
        cartTable.setOriginalPrice(product.getOriginalPrice());
        cartTable.setSpecialPrice(product.getSpecialPrice());
        cartTable.setDiscount(discount);
        cartTable.setIsDiscountItem(isDiscountItem);
        cartTable.setLoyaltyCouponStatus(loyaltyCouponStatus);
        cartTable.setDisplayDay(product.getDisplayDay());
        cartTable.setLimitedOffer(product.getLimitedOffer());

        context.dataManager.getDBManager().getCartTableDao().insert(cartTable);
    }

    /**
     * Builds one cart row with quantity 1 from a CartEntry, with the same layout as insertCartItem
     * but two differences. The bundle add-on is summed from the entry's customization UI options,
     * and no discount, discount flag, loyalty status, display day or limited-offer fields are set.
     */
    public final void insertCartEntry(CartEntry entry) {
        CartTable cartTable = new CartTable();
        ProductDbDto product = entry.product;
        cartTable.setName(product.getName());
        cartTable.setImage(product.getImage());
        cartTable.setSellingPrice(entry.sellingPrice);
        cartTable.setCustomization(entry.isCustomized);

        if (entry.selectedItem != null) {
            if (entry.addOnState == 1) {
                cartTable.setItemOriginalPrice(entry.selectedItem.getPrice());
                cartTable.setAddOnAmount(entry.sellingPrice - entry.selectedItem.getPrice());
            }
        } else {
            cartTable.setItemOriginalPrice(entry.product.getOriginalPrice());
            float addOnTotal = 0;
            Customization customization = entry.customization;
            // If the customization, its UI data or its option list is null, the add-on stays 0.
            if (customization != null
                    && customization.getCustomizationUiDtoV1() != null
                    && customization.getCustomizationUiDtoV1().getBundleProductOptions() != null) {
                // The running total is a double, narrowed to float once after the loop.
                double total = 0;
                for (BundleProductOptions opt : customization.getCustomizationUiDtoV1()
                        .getBundleProductOptions()) {
                    if (opt != null && opt.getProductLinksList() != null) {
                        for (ProductLinks link : opt.getProductLinksList()) {
                            // Null options and links are skipped, and so are links whose price is
                            // zero or negative, unlike insertCartItem; a selection quantity below
                            // one counts as one.
                            if (link != null && link.getSelected() == 1 && link.getPrice() > 0) {
                                int qty = Math.max(1, link.getSelectionQty());
                                total += (double) (link.getPrice() * qty);
                            }
                        }
                    }
                }
                addOnTotal = (float) total;
            }
            cartTable.setAddOnAmount(addOnTotal);
        }

        cartTable.setLanguage(context.prefManager.getLanguage());
        cartTable.setProductId(entry.product.getId());
        cartTable.setCatId(product.getCatId());
        cartTable.setProductFlashState(product.getProductType());
        cartTable.setQuantity(1);
        cartTable.setCustomization(entry.customizationJson);
        cartTable.setProductTypeId(product.getTypeId());
        cartTable.setOriginalProductTypeId(product.getOriginalProductTypeId());
        cartTable.setCountry(context.prefManager.getCountryCode().toUpperCase());
        cartTable.setPrimaryId();
        cartTable.setCustomizationData(entry.customizationData);
        cartTable.setDefaultProduct(!entry.isCustomized);
        cartTable.setEditProduct(isBundleProduct(product));
        cartTable.setOriginalPrice(product.getOriginalPrice());
        cartTable.setSpecialPrice(product.getSpecialPrice());

        context.dataManager.getDBManager().getCartTableDao().insert(cartTable);
    }

    /**
     * Inserts one customized cart row of quantity 1. The name is the first customization detail's
     * title when the detail list is not empty, otherwise the product name. A null customization
     * leaves the customization string and data null and prices the row from the product.
     */
    public final void insertCustomizedCart(ProductDbDto product, CustomizationTable customization) {
        List<CustomizationDetailData> datas = null;
        if (customization != null)
            datas = Converters.toCustomizationDetailList(customization.getCustomizationData());

        CartTable cart = new CartTable();
        if (datas != null && datas.size() > 0)
            cart.setName(datas.get(0).getTitle());
        else
            cart.setName(product.getName());

        cart.setImage(product.getImage());
        cart.setProductId(product.getId());
        cart.setCatId(product.getCatId());
        cart.setProductFlashState(product.getProductType());
        cart.setCustomization(true);
        cart.setCustomization(customization != null
                ? customization.getCustomization() : null);
        cart.setProductTypeId(product.getTypeId());
        cart.setOriginalProductTypeId(product.getOriginalProductTypeId());
        // The price is the customization's selling price when one is present. Otherwise it is the
        // special price unless that is 0, else the original price; for example, special 0 and
        // original 9 gives 9.
        cart.setSellingPrice(customization != null
                ? customization.getSellingPrice()
                : (product.getSpecialPrice() != 0
                ? product.getSpecialPrice() : product.getOriginalPrice()));
        cart.setQuantity(1);
        cart.setCountry(context.prefManager.getCountryCode().toUpperCase());
        cart.setLanguage(context.prefManager.getLanguage());
        cart.setOriginalPrice(product.getOriginalPrice());
        cart.setSpecialPrice(product.getSpecialPrice());
        cart.setParentId(product.getParentId());
        cart.setPrimaryId();
        cart.setCustomizationData(customization != null
                ? customization.getCustomizationData() : null);
        context.dataManager.getDBManager().getCartTableDao().insert(cart);
    }

    /**
     * Runs RemoveFromCartTask on the IO scheduler and returns at once; errors go to ErrorConsumer
     * and completion goes to CompleteAction, so the caller receives no outcome.
     */
    public void removeFromCart(ProductDbDto product, QuantityChange change) {
        new PendingCompletable(new RemoveFromCartTask(
                CartUpdater.this, product, change))
                .subscribeOn(IoScheduler.io)
                .safeSubscribe(new CallbackCompletableObserver(
                        new ErrorConsumer(), new CompleteAction()));
    }

    /**
     * Same asynchronous pattern with ClearProductTask; applyQuantityChange uses it when a decrease
     * reaches zero.
     */
    public final void removeAllFromCart(ProductDbDto product) {
        new PendingCompletable(new ClearProductTask(product, this))
                .subscribeOn(IoScheduler.io)
                .safeSubscribe(new CallbackCompletableObserver(
                        new ErrorConsumer(), new CompleteAction()));
    }

    /**
     * Handles a change in three cases: a decrease to zero clears the product, a decrease to a
     * positive quantity goes to removeFromCart, and an increase builds a CustomizationState and
     * schedules the insert. A decrease with a negative quantity matches no case and does nothing.
     */
    public final void applyQuantityChange(ProductDbDto product, QuantityChange change,
                                          CustomizationTable customization,
                                          HashMap<Integer, ProductLinks> selectedLinks,
                                          int isDiscountItem, float discount, int loyaltyCouponStatus) {

        // Case: quantity decreased to zero -> remove all from cart
        if (!change.isIncreased() && change.getQuantity() == 0) {
            removeAllFromCart(product);
            return;
        }
        if (!change.isIncreased() && change.getQuantity() > 0) {
            removeFromCart(product, change);
            return;
        }

        // Case: quantity increased -> add to cart
        if (change.isIncreased()) {
            CustomizationState state = new CustomizationState();
            state.product = product;
            state.change = change;
            state.customizationTable = customization;
            state.selectedLinks = selectedLinks;

            if ("bundle_group".equalsIgnoreCase(product.getTypeId())) {
                // Only bundle_group products get a selected item; for every other type it stays
                // null.
                state.selectedItem = CustomizationHelper.pickSelected(product, customization);
            }

            // build the state from the product defaults, or from the given customization
            if (state.customizationTable == null) {
                // When no customization is given, configurable products are built from their
                // preselected option, and every other type from the special original price and the
                // selected links.
                if (product.getTypeId().equalsIgnoreCase("configurable")) {
                    // Works on a new list of cloned options; an option whose clone throws
                    // CloneNotSupportedException is left out of it.
                    ArrayList<ConfigurableProductOption> cloned = new ArrayList<>();
                    for (ConfigurableProductOption opt : product.getConfigurableProductOptions()) {
                        try {
                            cloned.add((ConfigurableProductOption) opt.clone());
                        } catch (CloneNotSupportedException e) {
                            // skip
                        }
                    }
                    // Scans options in order and takes the first value with isSelected 1; the
                    // labeled break leaves both loops at once. If no value is selected, the id
                    // passed on stays 0.
                    int selectedOptionId = 0;
                    outer:
                    for (int i = 0; i < cloned.size(); i++) {
                        ConfigurableProductOption opt = cloned.get(i);
                        if (opt != null && opt.getOptions() != null) {
                            for (int j = 0; j < opt.getOptions().size(); j++) {
                                Option item = opt.getOptions().get(j);
                                if (item != null && item.getIsSelected() == 1) {
                                    selectedOptionId = item.getId();
                                    break outer;
                                }
                            }
                        }
                    }
                    state.selectConfigurable(product, cloned, selectedOptionId);
                } else {
                    state.buildSimple(false, product, null,
                            product.getSpecialOriginalPrice(), selectedLinks);
                }
            } else {
                // Add-on merge path, taken when links are selected and the customization has none
                // merged yet. It raises the selling price by the links' total, merges them into
                // the customization JSON and sets isAddOnAdded to 1, so a later call with the same
                // customization takes the else branch instead.
                if (selectedLinks != null && customization.getIsAddOnAdded() == 0) {
                    state.isCustomized = true;
                    float addonSum = 0;
                    if (state.change.isIncreased()) {
                        addonSum = CustomizationHelper.sumPrices(selectedLinks);
                    } else {
                        addonSum -= CustomizationHelper.sumPrices(selectedLinks);
                    }
                    // Example: a customization selling price of 8 and selected links whose prices
                    // sum to 2 give 10.
                    state.sellingPrice = (float) (customization.getSellingPrice() + addonSum);
                    JSONObject customizationJson;
                    // If the stored string is not valid JSON, the raised price and isCustomized
                    // remain, but nothing is merged and addOnState is not set to 1.
                    try {
                        customizationJson = new JSONObject(customization.getCustomization());
                        String merged = state.mergeAddOns(customizationJson, selectedLinks);
                        // Writes the merged JSON and the flag into the caller's own
                        // CustomizationTable object, so the caller sees them as well.
                        customization.setCustomization(merged);
                        customization.setIsAddOnAdded(1);
                        state.customizationJson = merged;
                        state.addOnState = 1;
                    } catch (JSONException e) {
                        // skip
                    }
                } else {
                    // The customization is used as stored: it counts as customized only when its
                    // JSON holds isDefault false, and a missing key or invalid JSON leaves it not
                    // customized. The value must be a JSON boolean, since it is cast to Boolean
                    // and only JSONException is caught.
                    boolean isCustomized = false;
                    try {
                        JSONObject jsonObject = new JSONObject(state.customizationTable.getCustomization());
                        if (jsonObject.has("isDefault")) {
                            isCustomized = !(Boolean) jsonObject.get("isDefault");
                        }
                    } catch (JSONException e) {
                        // skip
                    }
                    state.isCustomized = isCustomized;
                    state.customizationJson = customization.getCustomization();

                    String str = customization.getCustomization();
                    boolean isDefault = false;
                    try {
                        // The string is parsed a second time for pricing; here any exception
                        // leaves isDefault false.
                        JSONObject jsonObj = new JSONObject(str);
                        if (jsonObj.has("isDefault")) {
                            isDefault = jsonObj.getBoolean("isDefault");
                        }
                    } catch (Exception e) {
                        // skip
                    }
                    // A default customization of a product whose original type is configurable is
                    // priced at the product's original price; every other case uses the
                    // customization's selling price. The original type id is read only when
                    // isDefault is true.
                    if (isDefault && product.getOriginalProductTypeId().equalsIgnoreCase("configurable")) {
                        state.sellingPrice = product.getOriginalPrice();
                    } else {
                        state.sellingPrice = customization.getSellingPrice();
                    }
                    state.addOnState = customization.getIsAddOnAdded();
                }
            }
            // Defaults are applied only when no customization was given; otherwise the stored
            // customization data is copied into the state.
            if (state.customizationTable == null) {
                state.applyDefaults(state.product, null);
            } else {
                state.customizationData = state.customizationTable.getCustomizationData();
            }

            // Both tasks are subscribed separately on the IO scheduler, and this method returns
            // before either completes; nothing here makes the second wait for the first.
            new PendingCompletable(new CartStepTask(0, this, state))
                    .subscribeOn(IoScheduler.io)
                    .safeSubscribe(new CallbackCompletableObserver(
                            new ErrorConsumer(), new CompleteAction()));
            new PendingCompletable(new AddToCartTask(this, product, state,
                            isDiscountItem, discount, loyaltyCouponStatus))
                    .subscribeOn(IoScheduler.io)
                    .safeSubscribe(new CallbackCompletableObserver(
                            new ErrorConsumer(), new CompleteAction()));
        }
    }

    /**
     * Sums quantity over all cart rows sharing the existing row's product-id-country key and
     * writes that total into the product record. For example, rows of 2 and 3 give 5, and no rows
     * give 0.
     */
    public final void syncProductQuantity(CartTable existingCart) {
        List<CartTable> carts = context.dataManager.getDBManager()
                .getCartTableDao()
                .getCartsByPrimaryId(existingCart.getProductIdCountry());

        int cartQuantity = 0;
        if (carts != null) {
            for (int i = 0; i < carts.size(); i++) {
                cartQuantity += carts.get(i).getQuantity();
            }
        }

        // Two lookups: the composite key finds the record to update, and the plain product id
        // finds a record only to read its favorite flag.
        ProductTable product = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductByPrimaryId(existingCart.getProductIdCountry());
        ProductTable productTable = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductListByProductId(existingCart.getProductId());
        boolean isFavProduct = false;
        if (productTable != null)
            isFavProduct = productTable.isFavorite();

        // A missing record is created not customized and not previously ordered, carrying the
        // favorite flag found above.
        if (product == null) {
            product = new ProductTable();
            product.setProductId(existingCart.getProductId());
            product.setCatId(existingCart.getCatId());
            product.setCustomization(false);
            product.setFavorite(isFavProduct);
            product.setQuantity(cartQuantity);
            product.setPreviousOrdered(false);
            product.setCountry(context.prefManager.getCountryCode().toUpperCase());
            product.setLanguage(context.prefManager.getLanguage());
            product.setPrimaryId();
        } else {
            product.setQuantity(cartQuantity);
        }

        // The same insert call writes both new and updated records.
        context.dataManager.getDBManager()
                .getProductTableDao()
                .insert(product);
    }

    /**
     * Same sum-and-write as syncProductQuantity, keyed from a ProductDbDto; new records also store
     * the menu key. A null isCustomization leaves the customization flag as it is, while a
     * non-null value overwrites it on both new and existing records.
     */
    public final void syncProductRecord(ProductDbDto product, Boolean isCustomization) {
        List<CartTable> carts = context.dataManager.getDBManager()
                .getCartTableDao()
                .getCartsByPrimaryId(getProductKey(product));

        int cartQuantity = 0;
        if (carts != null) {
            for (int i = 0; i < carts.size(); i++) {
                cartQuantity += carts.get(i).getQuantity();
            }
        }

        ProductTable table = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductByPrimaryId(buildProductKey(product.getId()));

        ProductTable existingProduct = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductListByProductId(product.getId());
        boolean isFavProduct = false;
        if (existingProduct != null) {
            isFavProduct = existingProduct.isFavorite();
        }

        if (table == null) {
            table = new ProductTable();
            table.setProductId(product.getId());
            table.setCatId(product.getCatId());
            table.setMenuKey(product.getMenuKey());
            if (isCustomization != null) {
                table.setCustomization(isCustomization);
            }
            table.setFavorite(isFavProduct);
            table.setQuantity(cartQuantity);
            table.setPreviousOrdered(false);
            table.setCountry(context.prefManager.getCountryCode().toUpperCase());
            table.setLanguage(context.prefManager.getLanguage());
            table.setPrimaryId();
        } else {
            table.setQuantity(cartQuantity);
            if (isCustomization != null) {
                table.setCustomization(isCustomization);
            }
        }

        context.dataManager.getDBManager()
                .getProductTableDao()
                .insert(table);
    }

    /**
     * CartEntry variant of the same sum-and-write: the customization flag always follows
     * entry.isCustomized, and new records also store the menu key and the product's type id.
     */
    public final void upsertProductRecord(CartEntry entry) {
        ProductDbDto product = entry.product;

        // sum quantities from all matching carts
        List<CartTable> carts = context.dataManager.getDBManager()
                .getCartTableDao()
                .getCartsByPrimaryId(getProductKey(product));

        int cartQuantity = 0;
        if (carts != null) {
            for (int i = 0; i < carts.size(); i++) {
                cartQuantity += carts.get(i).getQuantity();
            }
        }

        ProductTable table = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductByPrimaryId(buildProductKey(product.getId()));

        ProductTable existingProduct = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductListByProductId(product.getId());
        boolean isFavProduct = false;
        if (existingProduct != null) {
            isFavProduct = existingProduct.isFavorite();
        }

        if (table == null) {
            table = new ProductTable();
            table.setProductId(entry.product.getId());
            table.setCatId(product.getCatId());
            table.setMenuKey(product.getMenuKey());
            table.setCustomization(entry.isCustomized);
            table.setFavorite(isFavProduct);
            table.setQuantity(cartQuantity);
            table.setPreviousOrdered(false);
            table.setCountry(context.prefManager.getCountryCode().toUpperCase());
            table.setTypeId(product.getTypeId());
            table.setLanguage(context.prefManager.getLanguage());
            table.setPrimaryId();
        } else {
            table.setQuantity(cartQuantity);
            table.setCustomization(entry.isCustomized);
        }

        context.dataManager.getDBManager()
                .getProductTableDao()
                .insert(table);
    }

    /**
     * CustomizationState variant of the same sum-and-write, with the customization flag taken from
     * state.isCustomized.
     */
    public final void upsertConfigurableProduct(CustomizationState state) {
        ProductDbDto product = state.product;
        // sum quantities from all matching carts
        List<CartTable> carts = context.dataManager.getDBManager()
                .getCartTableDao()
                .getCartsByPrimaryId(getProductKey(product));

        int cartQuantity = 0;
        if (carts != null) {
            for (int i = 0; i < carts.size(); i++) {
                cartQuantity += carts.get(i).getQuantity();
            }
        }

        ProductTable table = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductByPrimaryId(buildProductKey(product.getId()));

        ProductTable existingProduct = context.dataManager.getDBManager()
                .getProductTableDao()
                .getProductListByProductId(product.getId());
        boolean isFavProduct = false;
        if (existingProduct != null) {
            isFavProduct = existingProduct.isFavorite();
        }

        if (table == null) {
            table = new ProductTable();
            table.setProductId(state.product.getId());
            table.setCatId(product.getCatId());
            table.setMenuKey(product.getMenuKey());
            table.setCustomization(state.isCustomized);
            table.setFavorite(isFavProduct);
            // On a new record, a non-configurable product gets at least 1; for example, no cart
            // rows yet gives 1 where a configurable product gets 0. An existing record always
            // takes the plain sum.
            if (product.getTypeId().equalsIgnoreCase("configurable")) {
                table.setQuantity(cartQuantity);
            } else {
                // non-configurable: at least quantity 1 on first add
                table.setQuantity(cartQuantity == 0 ? 1 : cartQuantity);
            }
            table.setPreviousOrdered(false);
            table.setCountry(context.prefManager.getCountryCode().toUpperCase());
            table.setTypeId(product.getTypeId());
            table.setLanguage(context.prefManager.getLanguage());
            table.setPrimaryId();
        } else {
            table.setQuantity(cartQuantity);
            table.setCustomization(state.isCustomized);
        }

        context.dataManager.getDBManager()
                .getProductTableDao()
                .insert(table);
    }
}
