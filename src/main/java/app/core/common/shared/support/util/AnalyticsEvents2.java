/*
 * Builds analytics maps from app models and sends them through App.cleverTapApi, either as named
 * events or as user profile updates. Each track method fills a new HashMap with fixed keys and
 * pushes one event. trackStoreLocation and trackHomeLoyaltyCheck also route through
 * trackLoyaltyCheck, so a checkLoyalty event follows them. The put helpers only add keys to a map
 * the caller owns and push nothing, so the caller combines them and sends the event itself.
 * Coupon, categories, country, language and quick-login flags are read from the PrefManager
 * singleton, and submitOrderInfo hands order reporting to an io thread.
 */
package app.core.common.shared.support.util;

import android.os.Handler;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.google.gson.JsonObject;
import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.Amount;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.checkoutapi.OrderInfo;
import com.torlevex.api.model.helper.JSONObjectDecryptHelper;
import com.torlevex.api.model.menu.CategoryModel;
import com.torlevex.api.model.onboarding.UserModel;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AnalyticsEvents2 {

    /**
     * Sends nothing when product is null; status is passed through as given, including null.
     */
    public static void trackAddOnViewed(String status, ProductDbDto product) {

        if (product != null) {
            HashMap<String ,Object> hashMap = new HashMap<>();
            hashMap.put("PRODUCTID", product.getId());
            hashMap.put("ProductName", product.getName());
            hashMap.put("Status", status);
            App.cleverTapApi.pushEvent("AddOnViewed", hashMap);
        }
    }

    /**
     * The address's store id takes priority over the store's, the reverse of trackStoreLocation.
     * StoreId is only added when the chosen id is positive, so with both arguments null the event
     * carries only ScreenName.
     */
    public static void trackLoyaltyCheck(Address address, Store store, String screenName) {
        HashMap<String, Object> hashMap;
        int storeId = 0;
        if (address != null) {
            storeId = address.getStoreId();
        } else if (store != null) {
            storeId = store.getStoreId();
        }

        hashMap = new HashMap<>();
        // Zero, meaning neither source was given, and negative ids leave the key out instead of
        // sending them.
        if (storeId > 0) {
            hashMap.put("StoreId", storeId);
        }
        hashMap.put("ScreenName", screenName);

        App.cleverTapApi.pushEvent("checkLoyalty", hashMap);
    }

    /**
     * Either branch sends exactly one checkLoyalty event with ScreenName "Home". Without a saved
     * address, no store lookup is attempted.
     */
    public static void trackHomeLoyaltyCheck(SavedAddress savedAddress) {
        HashMap<String, Object> hashMap;
        if (savedAddress != null) {
            trackLoyaltyCheck(savedAddress.getAddress(), savedAddress.getStore(), "Home");
        } else {
            hashMap = MapsKt.hashMapOf(TuplesKt.to("ScreenName", "Home"));
            App.cleverTapApi.pushEvent("checkLoyalty", hashMap);
        }
    }

    /**
     * OrderType falls back to "DELIVERY" when there is no address. After the "Store Location"
     * event, a checkLoyalty event for the same screen is always pushed as well.
     */
    public static void trackStoreLocation(Address address, Store store, String country, String screenName) {
        HashMap<String, Object> hashMap;
        hashMap = MapsKt.hashMapOf(TuplesKt.to("Country", country), TuplesKt.to("ScreenName", screenName));
        if (address != null) {
            hashMap.put("OrderType", address.getAddressSubType());
        } else {
            hashMap.put("OrderType", "DELIVERY");
        }

        // The store's id and localized name win here. The address only supplies StoreId when no
        // store is given, so the name is then absent.
        if (store != null) {
            hashMap.put("StoreId", store.getStoreId());
            hashMap.put("Store Name", store.getLocalizedName());
        } else if (address != null) {
            hashMap.put("StoreId", address.getStoreId());
        }

        App.cleverTapApi.pushEvent("Store Location", hashMap);
        trackLoyaltyCheck(address, store, screenName);
    }

    /**
     * The caller's orderMode is only used when there is no saved store. Otherwise the mode is
     * derived from the saved address's delivery type.
     */
    public static void trackNotifyMe(SavedAddress savedAddress, String country, String orderMode, String language) {

        HashMap<String, Object> hashMap = MapsKt.hashMapOf(TuplesKt.to("Type", " Friday Prayer"), TuplesKt.to("Country", country));
        hashMap.put("Language" ,language);


        if (savedAddress != null && savedAddress.getStore() != null) {
            hashMap.put("Store ID", savedAddress.getStore().getStoreId());
            hashMap.put("Store Name", savedAddress.getStore().getLocalizedName());
            // Mapping: 5 is DRIVETHRU, 4 is DINEIN, 2 is DELIVERY and 1 is PICKUP. Any other value
            // leaves "Order Mode" out of the event entirely, rather than falling back to
            // orderMode.
            int deliveryType =  savedAddress.getDeliveryType();
            if (deliveryType != 5) {
                if (deliveryType != 4) {
                    if (deliveryType != 2) {
                        if (deliveryType == 1) {
                            hashMap.put("Order Mode", "PICKUP");
                        }
                    } else {
                        hashMap.put("Order Mode", "DELIVERY");
                    }
                } else {
                    hashMap.put("Order Mode", "DINEIN");
                }
            } else {
                hashMap.put("Order Mode", "DRIVETHRU");
            }
        } else {
            hashMap.put("Order Mode", orderMode);
        }

        App.cleverTapApi.pushEvent("Notify Me", hashMap);

    }

    /**
     * Adds keys to the caller's map without pushing anything. When a saved address has neither a
     * store nor an address, nothing is added, not even OrderType.
     */
    public static void putOrderInfo(HashMap<String, Object> hashMap, SavedAddress savedAddress) {
        if (savedAddress != null) {
            if (savedAddress.getStore() != null) {
                hashMap.put("StoreId", savedAddress.getStore().getStoreId());
                hashMap.put("Store Name", savedAddress.getStore().getLocalizedName());
                hashMap.put("OrderType", savedAddress.getStore().getAddressType());
            } else if (savedAddress.getAddress() != null) {
                hashMap.put("StoreId", savedAddress.getAddress().getStoreId());
                hashMap.put("OrderType", "DELIVERY");
            }
        } else {
            hashMap.put("OrderType", "DELIVERY");
        }
    }

    /**
     * Picks at most one value per kind from the amount list; a later entry of the same kind
     * overwrites an earlier one.
     */
    public static void putAmounts(List<Amount> list, HashMap<String,Object> hashMap) {
        float deliveryFee = 0.0f;
        float mTotalAmount = 0.0f;
        float mSubtotal = 0.0f;
        float mDiscountAmount = 0.0f;

        if (list != null && list.size() > 0) {
            for (Amount amount : list) {

                // Branch order matters. TOTAL is tested first, then the "subtract" action, so an
                // entry typed SUB_TOTAL or SHIPPING with action subtract counts as the discount.
                // For example, [SUB_TOTAL 10, SHIPPING 1, subtract 2, TOTAL 9] gives Subtotal 10,
                // DeliveryFee 1, DiscountAmount 2, TotalAmount 9.
                if (!StringUtils2.isEmpty(amount.getType()) && amount.getType().equalsIgnoreCase("TOTAL")) {
                    mTotalAmount = amount.getAmount();
                } else if (!StringUtils2.isEmpty(amount.getAction()) && amount.getAction().equalsIgnoreCase("subtract")) {
                    mDiscountAmount = amount.getAmount();
                }
                else if (!StringUtils2.isEmpty(amount.getType()) && amount.getType().equalsIgnoreCase("SUB_TOTAL")) {
                    mSubtotal = amount.getAmount();
                } else if (!StringUtils2.isEmpty(amount.getType()) && amount.getType().equalsIgnoreCase("SHIPPING")) {
                    deliveryFee = amount.getAmount();
                }

            }

            // All four keys are written only for a non-empty list. Kinds missing from it are
            // reported as 0.0; a null or empty list adds no keys at all.
            hashMap.put("TotalAmount", mTotalAmount);
            hashMap.put("Subtotal", mSubtotal);
            hashMap.put("DiscountAmount", mDiscountAmount);
            hashMap.put("DeliveryFee", deliveryFee);

        }

    }

    /**
     * Linear scan of the categories cached in PrefManager. The first category with a matching id
     * wins, and null is returned when none matches.
     */
    public static String getCategoryName(int id) {
        ArrayList<CategoryModel> categoriesDbDtos = PrefManager.getInstance().getCategories();
        for (CategoryModel categoryModel : categoriesDbDtos) {
            if (categoryModel.getId() == id) {
                return categoryModel.getName();
            }
        }
        return null;
    }

    /**
     * The stored coupon is upper-cased; an empty stored coupon is sent as an empty string so the
     * key is always present.
     */
    public static void putCouponCode(HashMap<String, Object> hashMap) {

        hashMap.put("CouponCode", !StringUtils2.isEmpty(PrefManager.getInstance().getCouponCode()) ? PrefManager.getInstance().getCouponCode().toUpperCase() : "");
    }

    /**
     * Joins the cart's product names, product ids, category names and category ids into four
     * comma-separated strings. A null or empty cart adds no keys.
     */
    public static void putProductDetails(List<JsonObject> cartProducts, HashMap<String, Object> hashMap) {
        StringBuilder nameBuilder;
        StringBuilder productsIdBuilder;
        StringBuilder categoriesNameBuilder;
        StringBuilder categoriesIdBuilder;
        if (cartProducts != null && cartProducts.size() > 0) {
            nameBuilder = new StringBuilder();
            productsIdBuilder = new StringBuilder();
            categoriesNameBuilder = new StringBuilder();
            categoriesIdBuilder = new StringBuilder();


                    for (int i = 0; i < cartProducts.size(); i++) {
                        JsonObject cartProduct = cartProducts.get(i);
                        if (cartProduct != null) {
                            String categoryName;

                            // An empty builder means this is the first value, so no leading comma
                            // is written. Null products, empty names and ids of zero or less are
                            // skipped.
                            if (!StringUtils2.isEmpty(JSONObjectDecryptHelper.getInstance().getName(cartProduct))) {
                                if (StringUtils2.isEmpty(nameBuilder)) {
                                    nameBuilder.append(JSONObjectDecryptHelper.getInstance().getName(cartProduct));
                                } else {
                                    nameBuilder.append(",");
                                    nameBuilder.append(JSONObjectDecryptHelper.getInstance().getName(cartProduct));
                                }
                            }

                            if (JSONObjectDecryptHelper.getInstance().getProductId(cartProduct) > 0) {
                                if (StringUtils2.isEmpty(productsIdBuilder)) {
                                    productsIdBuilder.append(JSONObjectDecryptHelper.getInstance().getProductId(cartProduct));
                                } else {
                                    productsIdBuilder.append(",");
                                    productsIdBuilder.append(JSONObjectDecryptHelper.getInstance().getProductId(cartProduct));
                                }
                            }

                            // Looks the category name up by the product's category id in the
                            // cached categories.
                            categoryName = getCategoryName(JSONObjectDecryptHelper.getInstance().getCatId(cartProduct));
                            if (!StringUtils2.isEmpty(categoryName)) {
                                if (StringUtils2.isEmpty(categoriesNameBuilder)) {
                                    categoriesNameBuilder.append(categoryName);
                                } else if (!categoriesNameBuilder.toString().contains(categoryName)) {
                                    categoriesNameBuilder.append(",");
                                    categoriesNameBuilder.append(categoryName);
                                }
                            }

                            // Category ids are not de-duplicated; each product with a positive id
                            // adds its category id.
                            if (JSONObjectDecryptHelper.getInstance().getCatId(cartProduct) > 0) {
                                if (StringUtils2.isEmpty(categoriesIdBuilder)) {
                                    categoriesIdBuilder.append(JSONObjectDecryptHelper.getInstance().getCatId(cartProduct));
                                } else {
                                    categoriesIdBuilder.append(",");
                                    categoriesIdBuilder.append(JSONObjectDecryptHelper.getInstance().getCatId(cartProduct));
                                }
                            }
                        }
                    }
                    hashMap.put("ProductName", nameBuilder.toString());
                    hashMap.put("PRODUCTID", productsIdBuilder.toString());
                    hashMap.put("ProductCategoryName", categoriesNameBuilder.toString());
                    hashMap.put("ProductCategoryId", categoriesIdBuilder.toString());
                }
        }



    /**
     * Sends the values exactly as given. The price is boxed as a Float.
     */
    public static void trackAddToCart(String productName, int productId, int categoryId, float price, String currency, String categoryName) {
        HashMap<String, Object> hashMap = MapsKt.hashMapOf(TuplesKt.to("ProductName", productName));
        hashMap.put("PRODUCTID", productId);
        hashMap.put("ProductCategoryId", categoryId);
        hashMap.put("ProductPrice", Float.valueOf(price));
        hashMap.put("ProductPriceCurrency", currency);
        hashMap.put("ProductCategoryName", categoryName);
        App.cleverTapApi.pushEvent("Add To Cart", hashMap);
    }

    /**
     * Only orders with a non-null order id are reported. The work runs on the io scheduler, so
     * this call returns at once, and any error goes to ErrorConsumer instead of the caller.
     */
    public static void submitOrderInfo(OrderInfo orderInfo, String errorMessage, SavedAddress savedAddress) {
        if (orderInfo != null) {
            if (orderInfo.getOrderId() != null) {
                Completable.fromAction(new OrderSubmitRequest(orderInfo, errorMessage,savedAddress)).subscribeOn(Schedulers.io()).subscribe(() -> { }, new ErrorConsumer());
            }
        }
    }

    /**
     * TnC_Checked is always true. Option_Type is "Option B" when the preference flag is set,
     * otherwise "Option C".
     */
    public static void trackQuickLoginShown(String displayedUsers) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Marketing_Checked", PrefManager.getInstance().isMarketingChecked());
        hashMap.put("Displayed_Users:", displayedUsers);
        hashMap.put("TnC_Checked",true);
        hashMap.put("Page_Source", "Login Page");
        hashMap.put("Country_Code", PrefManager.getInstance().getCountryCode());
        hashMap.put("Option_Type", (PrefManager.getInstance().isOptionB()) ? "Option B" : "Option C");
        App.cleverTapApi.pushEvent("Quick Login Drawer Shown", hashMap);
    }

    public static void trackQuickLoginSuccess(String userId, String entrySource) {
        HashMap<String, Object> hashMap = MapsKt.hashMapOf(TuplesKt.to("UserID", userId), TuplesKt.to("Entry_Source", entrySource));
        hashMap.put("Login_Type", "Quick Login");
        App.cleverTapApi.pushEvent("Quick Login Success", hashMap);
    }

    /**
     * Returns without sending anything for a null user. Otherwise it builds one profile map and
     * either logs the user in or updates the profile.
     */
    public static void updateUserProfile(UserModel userModel, boolean isCreate) {
        HashMap<String, Object> hashMap;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (userModel == null) {
            return;
        }

        hashMap = new HashMap<>();
        hashMap.put("Name", userModel.getName());
        hashMap.put("Country", PrefManager.getInstance().getCountry().toUpperCase());
        hashMap.put("Language", PrefManager.getInstance().getLanguage());
        // Identity drops the "+" from the country code while Phone keeps it. For example, "+20"
        // and "1001234567" give Identity "201001234567" and Phone "+201001234567".
        hashMap.put("Identity", userModel.getCountryCode().replace("+", "") + userModel.getPhnNo());
        hashMap.put("Phone", userModel.getCountryCode() + userModel.getPhnNo());
        hashMap.put("MongerUserID", userModel.getId());


        if (userModel.getNationality() != null && !StringUtils2.isEmpty(userModel.getNationality().getName())) {
            hashMap.put("Nationality", userModel.getNationality().getName());
        }

        // The date of birth must be in yyyy-MM-dd form; a value that fails to parse is left out
        // without any error.
        if (!StringUtils2.isEmpty(userModel.getDob())) {
            try {
                hashMap.put("", simpleDateFormat.parse(userModel.getDob()));
            } catch (ParseException ex) {
            }
        }

        if (!StringUtils2.isEmpty(userModel.getGender())) {
            hashMap.put("Gender", userModel.getGender());
        }


        // An empty medium is reported as "Phone", GOOGLE in any case as "GOOGLE", and any other
        // medium as an empty string.
        String login_method = "";
        if (!userModel.getMedium().isEmpty()) {
            if (userModel.getMedium().equalsIgnoreCase("GOOGLE"))
                login_method = "GOOGLE";
            else
                login_method = "";
        } else {
            login_method = "Phone";
        }
        hashMap.put("Login", login_method);

        // On creation, the map is sent as a login. The same user is then re-sent as a plain
        // profile update 100 ms later.
        if (isCreate) {
            App.cleverTapApi.onUserLogin(hashMap);
            // new Handler() binds to the calling thread's Looper, so the create path must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(() -> updateUserProfile(userModel, false), 100);
        } else {
            App.cleverTapApi.pushProfile(hashMap);
        }

    }

    /**
     * orderInfo must be non-null; paymentMode is sent as the raw int.
     */
    public static void wvOrderPlaced(OrderInfo orderInfo, String currency, int paymentMode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Order ID", orderInfo.getOrderId());
        hashMap.put("Order Type", orderInfo.getOrderType());
        hashMap.put("Currency", currency);
        hashMap.put("Payment Mode", paymentMode);
        App.cleverTapApi.pushEvent("WV Order Placed", hashMap);
    }
}
