/*
 * Serves as one LiveData observer whose kind, fixed at construction, picks which fragment the
 * target is cast to and how each emitted value is handled. Kind 0 asks the cart to refresh, and
 * kind 1 completes a loyalty login on the home screen. Kind 2 applies personalized menu or tag
 * responses to the full menu, and kind 3 stores reschedule slots on the order status screen. Any
 * other kind submits saved addresses. A kind paired with the wrong fragment or value type fails
 * with ClassCastException on the first change.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.LoyaltyHomeDialogListener;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.util.DialogUtils2;
import com.sydevan.personalize.data.model.response.PersonalizeMenuDC;
import com.sydevan.personalize.data.model.response.PersonalizeProductTagDC;
import com.sydevan.personalize.data.model.response.ProductSequenceDC;
import com.sydevan.personalize.domain.model.sdkModel.ApiType;
import com.solmeno.common.events.FirebaseAnalyticsEvents;
import com.kfc.egypt.R;
import com.kfc.egypt.databinding.DialogAmrAccountActivatedBinding;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.domain.model.config.SolmeNoPopupData;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventObserver3 implements Observer {
    public final BaseFragment target;
    public final int kind;
    /**
     * The kind must match both the fragment passed in and the type of value the observed LiveData
     * emits.
     */
    public EventObserver3(BaseFragment fragment, int kind) {this.kind = kind; target = fragment; }
    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                final Event<Boolean> booleanEvent = (Event<Boolean>) object;
                CartFragment fragment = (CartFragment) target;
                // Null events and events already handled are ignored. postValue lets the refresh
                // be requested from any thread.
                if (booleanEvent!=null && !booleanEvent.isAlreadyHandled()) {
                    fragment.cartViewModel.refreshCart.postValue(Boolean.TRUE);
                }
                break;
            case 1:
                {
        final Event<Result<UserModel>> event = (Event<Result<UserModel>>) object;
        HomeFragment se = (HomeFragment) target;
        // Only an event's first handling acts. The progress dialog is hidden before the result is
        // examined, so it closes on failure too.
        if (!event.isAlreadyHandled()) {
            se.hideProgressDialog();
            Result<UserModel> result = event.getData();
            UserModel userModel = result.getData();
            // Login succeeds only when the user's country equals the selected country, ignoring
            // case, and the phone or email verified flag is 1. For example, phone 0 with email 1
            // passes, while both 0 fails even with a matching country.
            if (RegionProvider.getSelectedCountry().equalsIgnoreCase(userModel.getCountry()) && (userModel.getPhnVerified() == 1 || userModel.getEmailVerified() == 1)) {
                se.viewModel2.setAmrLoggedIn(true);
                se.viewModel2.loyaltyRepository.refreshProfile();
                PrefManager.getInstance().saveUser(userModel);
                FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent("AppHomePage", "Success", "ViewOnAMR_LoginSuccessfulViaNudge", "", "");
                // When the non-loyalty login nudge was shown, the user is saved as a loyalty user
                // and a full-screen confirmation dialog is built here. Otherwise the fragment's
                // own success display is used.
                if (se.isNonAmrLoginShown) {
                    LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveIsAmrUser(true);
                    Context context = se.requireContext();
                    LoyaltyHomeDialogListener listener = new LoyaltyHomeDialogListener(se);
                    Dialog customDialog = new Dialog(context);
                    DialogAmrAccountActivatedBinding binding = DialogAmrAccountActivatedBinding.inflate(LayoutInflater.from(context));
                    customDialog.setContentView(binding.getRoot());
                    Window window = customDialog.getWindow();
                    if (window != null) {
                        // The helper sets the dialog background and returns the window's layout
                        // params. They are then centered and stretched to fill the screen before
                        // being applied back to the window.
                        WindowManager.LayoutParams layoutParams = DialogUiHelper.setDialogBackground(0, window, customDialog);
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(layoutParams);
                    }
                    DialogUtils2.setDialogWidth(customDialog.findViewById(R.id.cl_image_container));
                    // Both the close icon and the main button get listeners holding this dialog
                    // and the listener that wraps the home fragment.
                    binding.ivClose.setOnClickListener(new DialogCloseClickListener(customDialog, listener));
                    binding.btnClick.setOnClickListener(new DialogFaqClickListener(0, customDialog, listener));
                    // Title, message and button text come from stored popup data when present.
                    // Otherwise the layout's own texts stay.
                    SolmeNoPopupData solmeNoPopupData = LoyaltyPrefManager.Instance.instance.getSolmeNoPopupData();
                    if (solmeNoPopupData != null) {
                        binding.tvAmrLoginTitle.setText(solmeNoPopupData.getSuccessPopup().getTitle());
                        binding.tvMsg.setText(solmeNoPopupData.getSuccessPopup().getDesc());
                        binding.btnClick.setText(solmeNoPopupData.getSuccessPopup().getCta());
                    }
                    // Back presses and outside touches don't dismiss the dialog, so the user must
                    // use its controls.
                    customDialog.setCancelable(false);
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.show();

                } else {
                    se.showAmrLoginSuccess();
                }
            } else {
                // A country mismatch or no verified contact is logged as a failure, and the
                // message from the result is shown.
                FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent("AppHomePage", "Failure", "ViewOnAMR_LoginFailureViaNudge", "", "");
                se.showLoginError(result.getMsg());
            }
        }
    }
                break;
            case 2: ApiResponse response = (ApiResponse) object;

                FullMenuFragment fragment1 = (FullMenuFragment) target;
                // Responses arriving while the fragment has no activity or context, or isn't
                // added, are dropped, because the handlers below use its view model and reload its
                // menu.
                if (fragment1.getActivity() != null && fragment1.getContext() != null && fragment1.isAdded()) {
                    if (response instanceof ApiResponse.Success) {
                        ApiResponse.Success menuTag = (ApiResponse.Success) response;
                        try {
                            String jsonDataMenuTag = menuTag.json;
                            ApiType apiType = menuTag.apiType;
                            if (jsonDataMenuTag != null && apiType != null) {
                                if (apiType == ApiType.MENU_API) {
                                    // The menu response is parsed only while no personalized menu
                                    // is held. Once one is stored, later menu successes are
                                    // ignored until an error clears it.
                                    if (fragment1.personalizeMenu == null) {
                                        PersonalizeMenuDC menuDC = (PersonalizeMenuDC) PersonalizeJsonUtils.fromJson(jsonDataMenuTag, PersonalizeMenuDC.class);
                                        fragment1.personalizeMenu = menuDC;
                                        if (menuDC != null) {
                                            MenuSharedViewModel viewModel = fragment1.sharedViewModel;
                                            List<ProductSequenceDC> productSequence = menuDC.getProductSequence();
                                            // Update product sequence in config holder
                                            MenuConfigHolder configHolder = viewModel.menuRepository.localSource.configHolder;
                                            // A missing or empty sequence keeps whatever sequence
                                            // the config holder already had.
                                            if (productSequence != null && !productSequence.isEmpty()) {
                                                configHolder.productSequence = productSequence;
                                            }
                                            // Any parsed menu triggers a reload for the selected
                                            // store, whether or not a new sequence was stored.
                                            fragment1.loadMenu(fragment1.selectedStore, true);
                                        }
                                    }
                                } else if (apiType == ApiType.PERSONALIZE_TAGS_API) {
                                    PersonalizeProductTagDC productTag = (PersonalizeProductTagDC) PersonalizeJsonUtils.fromJson(jsonDataMenuTag, PersonalizeProductTagDC.class);
                                    // The tag response becomes an id-to-label map that is
                                    // published through the shared view model.
                                    HashMap<Integer, String> map = PersonalizeJsonUtils.toTagMap(productTag);
                                    MenuSharedViewModel viewModel = fragment1.sharedViewModel;
                                    if (viewModel != null) {
                                        viewModel.productTags.setValue(map);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failed tag parse publishes an empty map, so observers still
                            // receive a value. A failed menu parse is dropped and leaves
                            // personalizeMenu unset.
                            if (menuTag.apiType == ApiType.PERSONALIZE_TAGS_API) {
                                MenuSharedViewModel viewModel = fragment1.sharedViewModel;
                                if (viewModel != null) {
                                    viewModel.productTags.setValue(new HashMap<Integer, String>());
                                }
                            }
                        }
                    } else if (response instanceof ApiResponse.Error) {
                        ApiType apiType = ((ApiResponse.Error) response).apiType;
                        if (apiType != null) {
                            if (apiType == ApiType.MENU_API) {
                                // A failed menu call clears the personalized menu and reloads for
                                // the selected store with the same flag as the success path, so
                                // the screen still gets a menu.
                                fragment1.personalizeMenu = null;
                                fragment1.loadMenu(fragment1.selectedStore, true);
                            } else if (apiType == ApiType.PERSONALIZE_TAGS_API) {
                                MenuSharedViewModel viewModel = fragment1.sharedViewModel;
                                if (viewModel != null) {
                                    viewModel.productTags.setValue(new HashMap<Integer, String>());
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                Result<List<String>> rescheduleResult = (Result<List<String>>) object;
                OrderStatusFragment orderStatusFragment = (OrderStatusFragment) target;
                // Slots are replaced only by a successful, non-empty list, so a failure or an
                // empty list keeps the previous slots. The buttons are refreshed in every case.
                if (rescheduleResult != null && rescheduleResult.isSuccessful() && rescheduleResult.getData() != null && !rescheduleResult.getData().isEmpty()) {
                    orderStatusFragment.availableSlots = rescheduleResult.getData();
                }
                orderStatusFragment.updateRescheduleButtons();
                break;
            default:
                // The default kind expects a list. Copying it into a new ArrayList hands
                // submitList a distinct instance, which the adapter would otherwise skip as
                // unchanged when the same list object is posted again.
                List addressModels = (List) object;
                SavedAddressFragment fragment3 = (SavedAddressFragment) target;
                fragment3.hideProgressDialog();
                fragment3.addressAdapter.submitList(new ArrayList(addressModels));
                break;
        }
    }
}
