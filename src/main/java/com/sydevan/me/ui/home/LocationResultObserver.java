/*
 * Handles the outcome of validating a location for the home screen. On success it reloads the menu
 * config, saves the store's flash flag and attaches the store to a saved delivery address. It then
 * either fetches the address for delivery or, for other order modes with no selected address,
 * registers the store. It loads the menu once per fragment through the shared menuConfigFetched
 * flag. On failure it stops progress and routes error codes 409, 411, 457 and 400 to the
 * fragment's unserviceable-location, attributes-dialog, message or attributes-failure handling.
 */
package com.sydevan.me.ui.home;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Services;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.location.LocationValidator;

import app.core.shared.support.common.helpers.AttributesFailureObserver;
import app.core.shared.support.common.helpers.FailureDialogListener;
import androidx.lifecycle.Observer;
import app.core.shared.support.common.helpers.MenuConfigObserver;
import app.core.shared.support.common.helpers.RegisterStoreObserver;
import app.core.shared.support.common.helpers.StringUtils2;

public final class LocationResultObserver implements Observer {
    public final HomeFragment fragment;
    /**
     * A null or blank value makes the observer fetch the address for the coordinates itself;
     * otherwise the value is passed to the fragment's 411 and 400 handlers.
     */
    public final String requestType;
    public final double latitude;
    public final double longitude;
    /**
     * Menu id sent to loadMenu and MenuConfigObserver on the first successful result this fragment
     * sees.
     */
    public final int menuId;

    public LocationResultObserver(HomeFragment fragment, String requestType,
                                    double latitude, double longitude, int menuId) {
        this.fragment = fragment;
        this.requestType = requestType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.menuId = menuId;
    }

    @Override
    public final void onChanged(Object obj) {
        // Starts at 2, the CARHOP index, because the CARHOP case in the first switch leaves it
        // unchanged.
        int orderModeIndex = 2;
        HomeFragment context = fragment;
        // Unchecked cast: a value that is not a Result throws ClassCastException here.
        Result<LocationValidator> validatorResult = (Result<LocationValidator>) obj;
        if (validatorResult.isSuccessful()) {
            // The menu config is reloaded on every success, even when the result carries no data.
            context.viewModel2.loadMenuConfig();
            if (validatorResult.getData() != null) {
                if (validatorResult.getData().getStore() != null) {
                    Store store = validatorResult.getData().getStore();
                    PrefManager prefManager = context.viewModel2.host.localDataSource.prefManager;
                    // Only a flag of exactly 1 is saved as 1; any other value, for example 2, is
                    // saved as 0.
                    int flashStoreEnabled = store.getFlashStoreEnabled() == 1 ? 1 : 0;
                    prefManager.preferences.edit().putInt("flash_store_enabled", flashStoreEnabled).apply();
                }
                SavedAddress address = context.viewModel2.host.getSelectedAddress();
                // The store is shown through setStoreInfo only when the selected address has
                // delivery type 2 and address text, and the result has a store.
                if (address != null && address.getDeliveryType() == 2 && address.getAddress() != null
                        && validatorResult.getData().getStore() != null) {
                    context.setStoreInfo(validatorResult.getData().getStore(), true);
                    Store store = validatorResult.getData().getStore();
                    // The selected address is read and checked again before the store is attached
                    // and the address is saved through the preference manager.
                    SavedAddress selectedAddress = context.viewModel2.host.getSelectedAddress();
                    if (selectedAddress != null && selectedAddress.getDeliveryType() == 2
                            && selectedAddress.getAddress() != null) {
                        selectedAddress.setStore(store);
                        context.viewModel2.host.localDataSource.prefManager.saveAddress(selectedAddress);
                    }
                }
                String orderMode = context.viewModel2.holder.getOrderMode();
                // A break storeSetup skips the store-registration steps but still falls through to
                // the menu loading after this block.
                storeSetup:
                {
                    // DELIVERY mode only looks up the address for the coordinates, and only when
                    // no request type was given; the result goes to a FetchedAddressObserver.
                    if (orderMode.equalsIgnoreCase("DELIVERY")) {
                        if (StringUtils2.isNullOrBlank(requestType)) {
                            context.viewModel2.fetchAddress(latitude, longitude)
                                    .observe(context.getViewLifecycleOwner(),
                                            new FetchedAddressObserver(context, false, null));
                        }
                    } else if (address == null && validatorResult.getData().getStore() != null) {
                        // Other modes reach here only with no selected address and a store in the
                        // result; the mode name is mapped to an index so the matching service flag
                        // can be checked.
                        if (validatorResult.getData().getStore().getServices() != null) {
                            Services services = validatorResult.getData().getStore().getServices();
                            if (services != null) {
                                switch (orderMode) {
                                    case "STORE":
                                        orderModeIndex = 0;
                                        break;
                                    case "DRIVETHRU":
                                        orderModeIndex = 1;
                                        break;
                                    case "CARHOP":
                                        break;
                                    case "DINEIN":
                                        orderModeIndex = 3;
                                        break;
                                    default:
                                        // Unknown modes map to -1, which the second switch lets
                                        // through, so store setup runs without any service check.
                                        orderModeIndex = -1;
                                        break;
                                }
                                // Skip store setup when the selected order mode is not offered by the store.
                                switch (orderModeIndex) {
                                    case 0:
                                        if (services.getTak() == 0) {
                                            break storeSetup;
                                        }
                                        break;
                                    case 1:
                                        if (services.getDriveThru() == 0) {
                                            break storeSetup;
                                        }
                                        break;
                                    case 2:
                                        if (services.getCarHop() == 0) {
                                            break storeSetup;
                                        }
                                        break;
                                    case 3:
                                        if (services.getDin() == 0) {
                                            break storeSetup;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The order mode becomes both sub-type and type, then STORE and CARHOP get
                        // PICKUP as type; for example CARHOP ends with sub-type CARHOP and type
                        // PICKUP.
                        validatorResult.getData().getStore().setAddressSubType(orderMode);
                        validatorResult.getData().getStore().setAddressType(orderMode);
                        if (orderMode.equalsIgnoreCase("STORE") || orderMode.equalsIgnoreCase("CARHOP")) {
                            validatorResult.getData().getStore().setAddressType("PICKUP");
                        }
                        // The store is made the selected store before registration, and
                        // RegisterStoreObserver receives both the fragment and this validation
                        // result.
                        context.viewModel2.host.setSelectedStore(validatorResult.getData().getStore());
                        context.viewModel2.registerStore(validatorResult.getData().getStore(), false)
                                .observe(context.getViewLifecycleOwner(),
                                        new RegisterStoreObserver(context, validatorResult));
                    }
                }
                // The flag limits the menu load to one per fragment; the failure branch sets it
                // too, so an earlier failure stops this observer from loading the menu later.
                if (!context.menuConfigFetched) {
                    context.menuConfigFetched = true;
                    // The menu config held at this moment is handed to MenuConfigObserver together
                    // with the menu id.
                    MenuConfigModel menuConfig = context.viewModel2.holder.getMenuConfig();
                    context.viewModel2.loadMenu(menuId, "")
                            .observe(context.getViewLifecycleOwner(),
                                    new MenuConfigObserver(context, menuConfig, menuId));
                }
            }
            // The location UI is refreshed on every success, including one with no data.
            context.updateLocationUi();
        } else {
            // The menu is marked as handled and progress is hidden before the failure code is
            // checked; codes other than 409, 411, 457 and 400 get no further handling.
            context.menuConfigFetched = true;
            context.navigationHost.showProgress(false);
            if (validatorResult.getFailureResponse().getCode() == 409) {
                validatorResult.getFailureResponse().getMessage();
                // Both 409 and 411 call handleUnserviceableLocation; 409 passes an empty request
                // type and 411 passes this observer's request type.
                context.handleUnserviceableLocation(latitude, longitude, "");
            } else if (validatorResult.getFailureResponse().getCode() == 411) {
                validatorResult.getFailureResponse().getMessage();
                context.handleUnserviceableLocation(latitude, longitude, requestType);
            } else if (validatorResult.getFailureResponse().getCode() == 457) {
                FailureResponse failureResponse = validatorResult.getFailureResponse();
                // A 457 that has a heading and a non-empty attributes list shows the attributes
                // dialog; otherwise only the failure message is shown.
                if (failureResponse.getHeading() != null && failureResponse.getAttributesList() != null
                        && failureResponse.getAttributesList().size() != 0) {
                    Dialog dialog = context.attributesDialog;
                    // A dialog still on screen is dismissed before it is replaced, so only one
                    // attributes dialog shows at a time.
                    if (dialog != null && dialog.isShowing()) {
                        context.attributesDialog.dismiss();
                    }
                    if (context.getActivity() != null && !context.getActivity().isFinishing()) {
                        View rlNoInternetError = context.rlNoInternetError;
                        // The new dialog is built only while the activity is not finishing and the
                        // no-internet view is absent or not visible.
                        if (rlNoInternetError == null || rlNoInternetError.getVisibility() != View.VISIBLE) {
                            context.attributesDialog = null;
                            context.attributesDialog = new Dialog(context.getActivity());
                            DialogUtils2.showAttributesDialog(context.attributesDialog, failureResponse,
                                    context.getActivity(), new FailureDialogListener(context));
                        }
                    }
                } else {
                    context.showErrorMessage(failureResponse.getMessage());
                }
            } else if (validatorResult.getFailureResponse().getCode() == 400) {
                // A 400 that has attributes and a heading is kept on the fragment as the pending
                // attributes failure; without them the whole failure response is shown.
                if (validatorResult.getFailureResponse().getAttributesList() != null
                        && validatorResult.getFailureResponse().getAttributesList().size() != 0
                        && validatorResult.getFailureResponse().getHeading() != null) {
                    FailureResponse failureResponse = validatorResult.getFailureResponse();
                    context.hasAttributesFailure = true;
                    context.attributesFailure = failureResponse;
                    // With no request type, the address for the coordinates is fetched first and
                    // AttributesFailureObserver handles the result; otherwise the fragment handles
                    // the failure directly with the request type.
                    if (StringUtils2.isNullOrBlank(requestType)) {
                        context.viewModel2.fetchAddress(latitude, longitude)
                                .observe(context.getViewLifecycleOwner(),
                                        new AttributesFailureObserver(context, failureResponse));
                    } else {
                        context.handleAttributesFailure(requestType, failureResponse);
                    }
                } else {
                    context.showFailureResponse(validatorResult.getFailureResponse());
                }
            }
        }
    }
}
