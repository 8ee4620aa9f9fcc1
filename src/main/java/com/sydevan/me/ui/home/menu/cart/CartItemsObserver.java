/*
 * Observes the cart's item list and keeps the cart screen in step with it. Each non-null list is
 * stored on the fragment, switches between the empty and filled layouts and is pushed into the
 * cart adapter. Unless skipItemsUpdate is set, the list is then republished to the cart view model
 * and app state, and checkout is disabled if any item is unavailable. That path also starts an
 * optional go-green config request and sends limited-offer and view-cart analytics. The flag is
 * set just before retryCartRefresh when the review popup is on, and it lets one delivery pass
 * without repeating that work.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.treasure_data.TreasureDataManager;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.OptionalGoGreenConfig;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.cartModel.CartValidationResModel;
import com.torlevex.api.repo.OrderAdpRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AnalyticsTracker;
import app.core.common.shared.support.util.CartViewModel;
import app.core.common.shared.support.util.DatePickerHelper;
import androidx.lifecycle.MediatorLiveData;
import app.core.common.shared.support.util.MenuViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.core.common.shared.support.util.LiveDataCallback;
import app.core.common.shared.support.util.PrepTimeRepo;

public final class CartItemsObserver
        implements Observer
{

    public CartItemsObserver(CartFragment cartfragment)
    {
        fragment = cartfragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        List list;
        list = (List)obj;
        // A null list is ignored and leaves cartTables unchanged.
        if (list == null)
            return;
        fragment.cartTables = list;
        if (list.size() == 0)
        {
            fragment.rvCart.setVisibility(View.GONE);
            fragment.clEmptyErrorContainer.setVisibility(View.VISIBLE);
            fragment.tvEdit.setVisibility(View.GONE);
            fragment.clCart.setVisibility(View.GONE);
            // An emptied cart no longer matches any reorder, so the stored REORDER_ID is removed
            // unless this screen was opened as a reorder.
            if (!fragment.isReorder)
            {
                fragment.cartViewModel.appState.appComponent.prefManager.preferences.edit().remove("REORDER_ID").apply();
            }
        } else
        {
            fragment.rvCart.setVisibility(View.VISIBLE);
            fragment.clEmptyErrorContainer.setVisibility(View.GONE);
            fragment.tvEdit.setVisibility(View.GONE);
            fragment.clCart.setVisibility(View.VISIBLE);
            fragment.updateDeliveryPromise();
            // For a reorder with the delivery-instructions preference on, instructions are
            // prepared once for the first item's id. Clearing isReorder stops later deliveries
            // from repeating it.
            if (fragment.isReorder && fragment.cartViewModel.appState.appComponent.prefManager.preferences.getBoolean("SHOW_DELIVERY_INSTRUCTIONS", false))
            {
                fragment.cartViewModel.prepareInstructions(((CartTable)list.get(0)).getId(), true);
                fragment.isReorder = false;
            }
            MenuViewModel cartPageViewModel = fragment.cartPageViewModel;
            if (cartPageViewModel != null && cartPageViewModel.cartQuantityLiveData.getValue() != null)
            {
                // lastCartQuantity uses -1 as "not yet recorded". The first delivery records the
                // current quantity, and a later one with a different quantity removes REORDER_ID.
                // For example, if 3 was recorded and the quantity is now 4, the reorder id is
                // dropped. The recorded value is not updated, so each further mismatch removes it
                // again.
                int i = fragment.lastCartQuantity;
                if (i == -1)
                {
                    fragment.lastCartQuantity = ((Integer)fragment.cartPageViewModel.cartQuantityLiveData.getValue().peekContent()).intValue();
                } else
                if (i != ((Integer)fragment.cartPageViewModel.cartQuantityLiveData.getValue().peekContent()).intValue())
                {
                    // The cart quantity changed, so it no longer matches the reorder
                    fragment.cartViewModel.appState.appComponent.prefManager.preferences.edit().remove("REORDER_ID").apply();
                }
            }
        }
        // The adapter is refreshed on every non-null delivery, including skipped ones, with the
        // current coupon, validation, free-item, go-green, loyalty and progressive-coupon state.
        fragment.cartAdapter.setCartData(fragment.cartTables, fragment.addOnsItem, fragment.couponCode, fragment.validationResponse, fragment.selectedFreeItems, fragment.cartViewModel.getAddInstructionModel(), fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.loyaltyOfferViewModel.isLoyaltyUser(), fragment.potentialEarningResponse, fragment.progressiveCouponViewModel.progressiveCouponResponse);
        // A set flag is consumed here, and the republishing, checks and analytics below are
        // skipped for this one delivery only.
        if (fragment.skipItemsUpdate){
            fragment.skipItemsUpdate = false;
        } else {
            CartViewModel cartviewmodel1 = fragment.cartViewModel;
            // The same list instance goes to the view model, the app state field and the app
            // state's live data.
            cartviewmodel1.cartItems.setValue(list);
            PrepTimeRepo appState = cartviewmodel1.appState;
            appState.cartItems = list;
            appState.cartItemsLiveData.setValue(list);
            int j = 0;
            if(fragment.cartTables != null){

                // The first unavailable item disables checkout, and the loop stops there because
                // one such item is enough.
                for(; j < fragment.cartTables.size(); j++){
                    if(fragment.cartTables.get(j).isNotAvailable())
                    {
                        fragment.disableCheckout();
                        break;
                    }
                }
            }

            fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            // With the review popup on, the flag is set before retryCartRefresh so that a list
            // delivered afterwards is consumed by the check above instead of repeating this block.
            if (fragment.showReviewPopup && !fragment.skipItemsUpdate)
            {

                fragment.skipItemsUpdate = true;
                fragment.retryCartRefresh();
            }

            if (fragment.optionalGoGreenEnabled)
            {
                CartViewModel cartviewmodel2 = fragment.cartViewModel;
                MediatorLiveData<Event<OptionalGoGreenConfig>> eventsource = cartviewmodel2.getGoGreenConfigEvents();
                PrepTimeRepo preptimerepo = cartviewmodel2.appState;
                // A fresh live data is made each time. For an empty cart no request is made, so it
                // never emits, but it still replaces the old source.
                MutableLiveData mutablelivedata1 = new MutableLiveData<>();
                if (list.size() > 0)
                {
                    OrderAdpRepo orderadprepo1 = new OrderAdpRepo(preptimerepo.appComponent.getApiService());
                    ArrayList productIds = new ArrayList<>();
                    for (CartTable carttable : (List<CartTable>) list)
                    {
                        productIds.add(Integer.valueOf(carttable.getProductId()));
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("menuConfigId", preptimerepo.getMenuConfigId());
                    params.put("productIds", productIds);
                    orderadprepo1.getOptionalGoGreenConfig(params, new LiveDataCallback<>(mutablelivedata1));
                }
                // The previous request's live data is detached from the mediator so that only the
                // latest request can post a config event.
                if (goGreenSource != null)
                {
                    eventsource.removeSource(goGreenSource);
                }
                goGreenSource = mutablelivedata1;
                eventsource.addSource(mutablelivedata1, config -> eventsource.setValue(new Event<>((OptionalGoGreenConfig) config)));
            }

            // ltoViewCartTracked is set on the first non-empty list whether or not it holds a
            // limited offer, so only that list is ever checked.
            if (!fragment.ltoViewCartTracked && list.size() > 0)
            {
                fragment.ltoViewCartTracked = true;
                StringBuilder stringbuilder = new StringBuilder();
                boolean flag = false;
                int k = 0;
                // Builds one line for all items, and every entry but the last ends with a comma.
                // Example: items (id 5, qty 2, price 10) and (id 7, qty 1, price 3) give ID:5,
                // Qty:2, Price:10, ID:7, Qty:1, Price:3.
                do
                {
                    if (k >= list.size())
                    {
                        break;
                    }
                    CartTable carttable = (CartTable)list.get(k);
                    if (carttable.getLimitedOffer() == 1)
                    {
                        flag = true;
                    }
                    stringbuilder.append("ID:");
                    stringbuilder.append(carttable.getId());
                    stringbuilder.append(", Qty:");
                    stringbuilder.append(carttable.getQuantity());
                    stringbuilder.append(", ");
                    if (list.size() - 1 == k)
                    {
                        stringbuilder.append("Price:");
                        stringbuilder.append(carttable.getSellingPrice());
                    } else
                    {
                        stringbuilder.append("Price:");
                        stringbuilder.append(carttable.getSellingPrice());
                        stringbuilder.append(", ");
                    }
                    k++;
                } while (true);
                // Only carts holding a limited offer are reported
                if (flag)
                {
                    // Any failure while tracking is swallowed so that analytics cannot break the
                    // cart update.
                    try
                    {
                        AnalyticsEvents.trackLtoViewCart(stringbuilder.toString(), DatePickerHelper.getCurrentTime());
                    }
                    catch (Exception exception) { }
                }
            }

            SavedAddress savedAddress = PrefManager.getInstance().getSavedAddress();
            CartValidationResModel cartvalidationresmodel = fragment.validationResponse;
            HashMap hashmap = new HashMap();
            // Item details use the validation amounts when a validation response exists, and null
            // otherwise.
            hashmap.put("item_details", AnalyticsTracker.Companion.buildCartItems(list, null, null, cartvalidationresmodel != null ? cartvalidationresmodel.getAmounts() : null, cartvalidationresmodel));
            Object storeId = "";
            Object cityId;
            String storeAddress;
            Store store3;
            // The store fields fall back to an empty string when there is no saved address or no
            // store.
            if (savedAddress != null && (store3 = savedAddress.getStore()) != null){
                cityId = store3.getCityId();
            }else cityId = "";
            hashmap.put("city_id", cityId);
            if (savedAddress != null)
            {
                Store store4 = savedAddress.getStore();
                if (store4 != null)
                {
                    storeAddress = store4.getAddress();
                    if (storeAddress != null)
                    {
                        // city_name holds the store address, or the Arabic address when the
                        // default one is empty. A missing value becomes an empty string.
                        if (storeAddress.length()== 0)
                        {
                            Store store5 = savedAddress.getStore();
                            if (store5 == null || (storeAddress = store5.getAddressAr()) == null)
                            {
                                storeAddress = "";
                            }
                        }
                    } else
                    {
                        storeAddress = "";
                    }
                } else
                {
                    storeAddress = "";
                }
            } else{
                storeAddress = "";
            }
            hashmap.put("city_name", storeAddress);
            if (savedAddress != null)
            {
                Store store6 = savedAddress.getStore();
                if (store6 != null){
                    storeId = store6.getStoreId();
                }
            }
            hashmap.put("store_id", storeId);
            hashmap.put("store_name", AnalyticsTracker.getStoreName(savedAddress));
            hashmap.put("order_type", AnalyticsTracker.Companion.getOrderTypeFromServices(null));
            hashmap.put("screen_name", "menu");
            // Sent on every non-skipped delivery, including an empty list.
            TreasureDataManager.trackEvent(8, "click_on_view_cart", "menu", hashmap);

        }
    }

    public final CartFragment fragment;

    /**
     * Live data of the latest go-green request registered on the mediator. It is kept so that the
     * next delivery can remove it.
     */
    private MutableLiveData goGreenSource;
}
