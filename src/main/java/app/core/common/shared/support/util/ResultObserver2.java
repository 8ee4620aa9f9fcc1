/*
 * Routes each LiveData change to one of seven handlers chosen by kind. Each handler casts target
 * and the emitted value to the types it expects, so target and kind must match or a
 * ClassCastException follows. Kinds 0 and 5 handle OTP and failure events on onboarding screens, 1
 * reacts to a menu config on the carhop screen, and 2 may show a loyalty profile bottom sheet.
 * Kind 3 stores a confirmed address, 4 shows menu load errors, and any other kind opens a
 * nutrition URL. The only mutable state is locationObserver, used by kind 1.
 */
package app.core.common.shared.support.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.data.model.nutritionData.NutritionData;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.util.BottomSheetDismissAction;
import com.sydevan.me.util.BottomSheetDismissHandler;
import com.sydevan.me.util.DialogUtils2;
import com.sydevan.me.util.PositiveButtonClickListener;
import com.solmeno.domain.model.response.LoyaltyRedirectionModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.databinding.BottomsheetWalaaProfileBinding;
import com.pelrolia.sdk.domain.model.config.SolmeNoPopupData;
import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.config.AddressSubType;
import com.torlevex.api.model.config.AddressTypeConfig;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.onboarding.OtpResponseData;

import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public final class ResultObserver2 implements Observer {
    public final Object target;
    public final int kind;
    /**
     * Kind 1's current observer on the location LiveData. It is kept so that a later emission can
     * remove it before adding a new one, leaving at most one registered from this instance.
     */
    private LocationObserver locationObserver;

    public ResultObserver2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object data) {
        switch (kind) {
            case 0: {
                AmrOnBoardingFragment fragment = (AmrOnBoardingFragment) target;
                Event<Result<OtpResponseData>> otpEvent = (Event<Result<OtpResponseData>>) data;
                // Already-handled events are skipped entirely, including the provider reset and
                // the progress-dialog hide.
                if (!otpEvent.isAlreadyHandled()) {
                    fragment.socialProvider = "";
                    fragment.hideProgressDialog();
                    Result<OtpResponseData> result = otpEvent.getData();
                    if (result != null) {
                        // A missing payload or an empty OTP id counts as an error and shows the
                        // result's message. A null result does nothing beyond hiding the progress
                        // dialog.
                        if (result.getData() == null || StringUtils2.isEmpty(result.getData().getOtpid())) {
                            fragment.showErrorMessage(result.getMsg());
                        } else {
                            // otpChannel 1 picks the alternate request label. A response with no
                            // email is labelled New, otherwise Existing, and loginPending becomes
                            // Yes or No.
                            fragment.viewModel.trackLoginEvent(
                                    "PhoneNumberVerification",
                                    fragment.otpChannel == 1 ? "RequestOTPViaWhatsapp" : "RequestOTP",
                                    "ClickOnSubmit",
                                    StringUtils2.isEmpty(result.getData().getEmail()) ? "New" : "Existing",
                                    null,
                                    fragment.loginPending ? "Yes" : "No"
                            );
                            // Hands the OTP id, email and channel to the host, along with the view
                            // model's user flags, false and the OTP method label.
                            fragment.host.onLoginResult(
                                    fragment.fromCart,
                                    fragment.viewModel.isNewUser,
                                    fragment.viewModel.isRegistered,
                                    fragment.viewModel.isLinked,
                                    result.getData().getOtpid(),
                                    result.getData().getEmail(),
                                    false,
                                    "OTP",
                                    fragment.otpChannel
                            );
                        }
                    }
                }
                break;
            }

            case 1: {
                MenuConfigModel menuConfig = (MenuConfigModel) data;
                CarhopFragment fragment = (CarhopFragment) target;
                LocationViewModel observedViewModel = fragment.locationViewModel;
                if (observedViewModel != null) {
                    // Removing the previous observer first keeps repeated menu configs from
                    // stacking observers on the location LiveData. The new observer is tied to the
                    // view lifecycle, so it stops with the view.
                    if (locationObserver != null) {
                        observedViewModel.getRepository().getLocationLiveData().removeObserver(locationObserver);
                    }
                    locationObserver = new LocationObserver(fragment, 1);
                    observedViewModel.getRepository().getLocationLiveData()
                            .observe(fragment.getViewLifecycleOwner(), locationObserver);
                }

                // In the checkout flow it goes straight to checkout. Otherwise it refreshes stores
                // and shows the cart summary.
                if (fragment.isForCheckout) {
                    fragment.host.openCheckout();
                } else {
                    fragment.locationViewModel.refreshStores();
                    fragment.host.showCartSummary();
                }
                fragment.host.hideLoading();

                LocationViewModel viewModel = fragment.locationViewModel;
                List<? extends CartTable> cartItems = fragment.cartItems;
                if (cartItems != null) {
                    cartItems.size();
                }
                viewModel.refreshAddresses();

                // Loading is shown again here and dismissed only at the end of this handler.
                fragment.host.showLoading();
                // A pending intent clears the back stack before the view model handles it.
                Intent pendingIntent = fragment.pendingIntent;
                if (pendingIntent != null) {
                    fragment.host.clearBackStack();
                    fragment.locationViewModel.handleIntent(pendingIntent);
                }

                LocationViewModel viewModel3 = fragment.locationViewModel;
                if (viewModel3 != null) {
                    boolean carhopEnabled = false;
                    List<AddressTypeConfig> addressTypes = viewModel3.getRepository().getConfigSource().prefManager.getAddressTypes();
                    Iterator<AddressTypeConfig> addressTypeIterator = addressTypes.iterator();
                    // Searches PICKUP address types for the first CARHOP subtype
                    // (case-insensitive) and takes its enable flag. break search leaves both loops
                    // at that first match. With no match at all, carhop counts as disabled.
                    search:
                    while (addressTypeIterator.hasNext()) {
                        AddressTypeConfig addressTypeConfig = addressTypeIterator.next();
                        if (addressTypeConfig.getType().equals("PICKUP")) {
                            Iterator<AddressSubType> subTypeIterator = addressTypeConfig.getSubType().iterator();
                            while (subTypeIterator.hasNext()) {
                                AddressSubType subType = subTypeIterator.next();
                                if (subType.getType().equalsIgnoreCase("CARHOP")) {
                                    carhopEnabled = subType.isEnable();
                                    break search;
                                }
                            }
                        }
                    }
                    // Carhop disabled: a full-screen, centred dialog with a transparent background
                    // is built and stored in the shared DialogUtils2.dialog field, replacing any
                    // earlier reference there.
                    if (!carhopEnabled) {
                        FragmentActivity activity = fragment.getActivity();
                        StringUtils2.logInfo(fragment.getString(R.string.carhop));
                        StringUtils2.logError(fragment.getString(R.string.carhop));
                        fragment.getString(R.string.ok);
                        DialogUtils2.dialog = new Dialog(activity);
                        DialogUtils2.dialog.setContentView(R.layout.dialog_minimum_amount_cart);
                        Window window = DialogUtils2.dialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        DialogUtils2.applyDialogBackground(DialogUtils2.dialog);
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(layoutParams);
                        DialogUtils2.dialog.show();
                    }
                }
                LocationViewModel viewModel2 = fragment.locationViewModel;
                if (viewModel2 != null) {
                    // The selection is reset whether or not the dialog appeared.
                    viewModel2.resetSelection();
                }
                fragment.host.dismissLoading();
                break;
            }

            case 2: {
                HomeActivity activity = (HomeActivity) target;
                LoyaltyRedirectionModel redirectionModel = (LoyaltyRedirectionModel) data;
                if (redirectionModel != null) {
                    Boolean valid = redirectionModel.isValid();
                    // The sheet appears only when isValid is explicitly false; a null model, a
                    // null flag or true shows nothing.
                    if (valid != null && !valid) {
                        SolmeNoPopupData popupData = LoyaltyPrefManager.Instance.instance.getSolmeNoPopupData();
                        // Without popup data the title falls back to a string resource. The phone
                        // line is title, code, a space, then number, with null parts as empty
                        // strings. For example, code "20" and number "12345" give the title
                        // followed by "20 12345".
                        String title = (popupData != null ? popupData.getLoginPopup().getSubTitle() : activity.getString(R.string.walaa_profile_colon));
                        String phoneCode = redirectionModel.getCCode() != null ? redirectionModel.getCCode() : "";
                        String phoneNumber = redirectionModel.getPhnNo() != null ? redirectionModel.getPhnNo() : "";
                        String message = title + phoneCode + " " + phoneNumber;
                        RedirectionCallback callback = new RedirectionCallback(activity);
                        BottomSheetDialog dialog = new BottomSheetDialog(activity);
                        BottomsheetWalaaProfileBinding layoutBinding = BottomsheetWalaaProfileBinding.inflate(LayoutInflater.from(activity));
                        dialog.setContentView(layoutBinding.getRoot());
                        // The sheet container is made transparent and forced to the expanded
                        // state.
                        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                        DialogUtils2.applyDialogBackground(dialog);
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        // The close icon and Cancel both dismiss the sheet. Continue goes to the
                        // RedirectionCallback bound to the activity.
                        layoutBinding.ivClose.setOnClickListener(new BottomSheetDismissAction(dialog));
                        layoutBinding.tvPhn.setText(message);
                        SolmeNoPopupData amrPopup = LoyaltyPrefManager.Instance.instance.getSolmeNoPopupData();
                        // Popup data, when present, replaces the layout's default title, body and
                        // button text.
                        if (amrPopup != null) {
                            layoutBinding.tvTitle.setText(amrPopup.getLoginPopup().getTitle());
                            layoutBinding.tvReedemText.setText(amrPopup.getLoginPopup().getDesc());
                            layoutBinding.btnContinue.setText(amrPopup.getLoginPopup().getCta());
                        }
                        layoutBinding.btnCancel.setOnClickListener(new BottomSheetDismissHandler(dialog));
                        layoutBinding.btnContinue.setOnClickListener(new PositiveButtonClickListener(callback));
                        dialog.show();
                    }
                }
                break;
            }

            case 3: {
                LocationViewModel viewModel = (LocationViewModel) target;
                Result<Address> addressResult = (Result<Address>) data;
                // On success the address becomes the selected value at once and an analytics event
                // fires. The repository save then runs on the io scheduler through a Completable,
                // off the calling thread. Completion goes to CompletableSubscriber and errors go
                // to ErrorConsumer.
                if (addressResult.isSuccessful()) {
                    viewModel.selectedAddress.setValue(addressResult.getData());
                    Address address = addressResult.getData();
                    LocationRepository repository = viewModel.getRepository();
                    Bundle bundle = new Bundle();
                    AnalyticsEvents.sendEvent(bundle, "ConfirmLocationSuccess", "Location");
                    SaveAddressTask task = new SaveAddressTask(repository, address);
                    CompletableFromAction completable = new CompletableFromAction(task);
                    Completable pending = completable.subscribeOn(Schedulers.io());
                    ErrorConsumer errorConsumer = new ErrorConsumer();
                    CompletableSubscriber subscriber = new CompletableSubscriber();
                    pending.subscribe(new CallbackCompletableObserver(subscriber, errorConsumer));
                } else {
                    // On failure the message is logged as EventLabel, and the failure is wrapped
                    // in a new Event for failureLiveData observers.
                    String errorMsg = addressResult.getFailureResponse().getMessage();
                    Bundle errorBundle = new Bundle();
                    errorBundle.putString("EventLabel", errorMsg);
                    AnalyticsEvents.sendEvent(errorBundle, "ConfirmLocationFailure", "Location");
                    Event<FailureResponse> failureEvent = new Event<>(addressResult.getFailureResponse());
                    viewModel.failureLiveData.setValue(failureEvent);
                }
                break;
            }

            case 4: {
                MenuListFragmentCopy fragment = (MenuListFragmentCopy) target;
                Event<FailureResponse> errorEvent = (Event<FailureResponse>) data;
                // Loading and shimmer stop on every emission, even a null or already-handled
                // event.
                fragment.loading = false;
                fragment.stopShimmer();
                fragment.setShimmerVisible(false);

                if (errorEvent != null && !errorEvent.isAlreadyHandled()) {
                    FailureResponse failure = errorEvent.getData();
                    fragment.hideLoader();
                    // An empty failure message falls back to the generic error text.
                    String msg = !StringUtils2.isEmpty(failure.getMessage()) ? failure.getMessage() : fragment.getString(R.string.txt_something_went_wrong);
                    fragment.showErrorMessage(msg);
                }

                // Category 100 hides the error view, while the no-internet view is shown on every
                // emission.
                if (fragment.categoryId == 100) {
                    fragment.setErrorVisible(false);
                }
                fragment.getString(R.string.txt_something_went_wrong);
                fragment.setNoInternetVisible(true);
                break;
            }

            case 5: {
                OnBoardingFragment fragment = (OnBoardingFragment) target;
                Event<FailureResponse> failureEvent = (Event<FailureResponse>) data;
                if (failureEvent != null && !failureEvent.isAlreadyHandled()) {
                    fragment.hideProgressDialog();
                    // Codes 100 and 103 show only the message. Any other code goes to showFailure
                    // with the full response.
                    if (100 != failureEvent.peekContent().getCode() &&
                            103 != failureEvent.peekContent().getCode()) {
                        fragment.showFailure(failureEvent.getData());
                    } else {
                        fragment.showErrorMessage(failureEvent.getData().getMessage());
                    }
                }
                break;
            }

            default: {
                SideMenuBaseFragment fragment = (SideMenuBaseFragment) target;
                NutritionData nutritionData = (NutritionData) data;
                fragment.hideProgressDialog();
                // An empty URL only hides the dialog. Otherwise the URL opens through an
                // ACTION_VIEW intent.
                if (!StringUtils2.isEmpty(nutritionData.getUrl())) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(nutritionData.getUrl())));
                }
                break;
            }
        }
    }
}
