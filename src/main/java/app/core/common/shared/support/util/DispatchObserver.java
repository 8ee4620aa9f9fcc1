package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import com.sydevan.me.data.model.CartReviewModel;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.ScrollToTopRunnable;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.checkoutapi.Data;
import com.torlevex.api.model.menu.CategoryAndTagModel;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.List;

/**
 * One LiveData observer class serves several screens. In onChanged, kind picks the branch, and
 * that branch casts target and the emitted value to the types it expects, so each kind must be
 * paired with a matching target. Kinds 0 to 6 update the cart, checkout, home, full menu,
 * my-addresses, OTP and profile screens. Any other kind stores the emitted list in a
 * SavedAddressFragment.
 */
public class DispatchObserver implements Observer {
  public final Object target;

  public final int kind;

  public DispatchObserver(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onChanged(Object result) {
    switch (kind) {
      case 0:
        CartReviewModel cartReviewModel = (CartReviewModel) result;
        CartFragment cartFragment = (CartFragment) target;
        // Nothing is touched once the fragment has no activity or view, so a late emission after
        // the view is gone is ignored.
        if (cartFragment.getActivity() == null || cartFragment.getView() == null) return;
        // Only a review whose progress is true counts as done; a null review, or a null or false
        // progress, takes the incomplete path.
        if (cartReviewModel != null
            && cartReviewModel.getProgress() != null
            && cartReviewModel.getProgress()) {
          if (cartFragment.showReviewPopup) {
            cartFragment.hideProgressDialog();
            cartFragment.onCartReviewed();
          }
          if (cartFragment.progressDialog != null) cartFragment.progressDialog.dismiss();
        } else cartFragment.onCartReviewIncomplete();
        return;
      case 1:
        Result<Data> checkoutResponse = (Result<Data>) result;
        CheckoutViewModel cvm = (CheckoutViewModel) target;
        // The result is wrapped in an Event and sent to the view model's checkout data LiveData or
        // its failure LiveData, depending on success.
        if (checkoutResponse.isSuccessful()) cvm.getCheckoutDataEvent().setValue(new Event(checkoutResponse.getData()));
        else cvm.getFailureEvent().setValue(new Event(checkoutResponse.getFailureResponse()));
        return;
      case 2:
        Event<Boolean> booleanEvent = (Event<Boolean>) result;
        HomeFragment homeFragment = (HomeFragment) target;
        // A null or already handled event is dropped, so a repeated emission does not trigger the
        // scroll again.
        if (booleanEvent == null || booleanEvent.isAlreadyHandled()) return;
        Boolean shouldScroll = booleanEvent.getData();
        if (Boolean.TRUE.equals(shouldScroll)) {
          // The scroll to top runs on the main thread 2000 ms later.
          new Handler(Looper.getMainLooper()).postDelayed(new ScrollToTopRunnable(homeFragment), 2000);
        }
        return;
      case 3:
        CategoryAndTagModel categoryAndTagModel = (CategoryAndTagModel) result;
        FullMenuFragment fullMenuFragment = (FullMenuFragment) target;
        if (categoryAndTagModel != null && categoryAndTagModel.getCategoryModels() != null && categoryAndTagModel.getCategoryModels().size() > 0) {
          // The received categories replace the current list only when that list is null, empty,
          // forced to refresh, or a single entry with id 1001. The progress dialog is hidden in
          // every case, including an empty result.
          if (fullMenuFragment.categoryModels == null || fullMenuFragment.forceCategoryRefresh || fullMenuFragment.categoryModels.isEmpty() || (fullMenuFragment.categoryModels.size() == 1 && fullMenuFragment.categoryModels.get(0).getId() == 1001)) {
            fullMenuFragment.categoryModels = categoryAndTagModel.getCategoryModels();
            fullMenuFragment.showCategories(fullMenuFragment.categoryModels, false);
          }
        }
        fullMenuFragment.hideProgressDialog();
        return;
      case 4:
        Result<String> storeResponse = (Result<String>) result;
        MyAddressesFragment myAddressesFragment = (MyAddressesFragment) target;
        myAddressesFragment.hideProgressDialog();
        myAddressesFragment.viewModel.handleStoreResponse(storeResponse.getData());
        return;
      case 5:
        Event<FailureResponse> eventResponse = (Event<FailureResponse>) result;
        OTPVerificationFragment otpFragment = (OTPVerificationFragment) target;
        if (eventResponse != null && !eventResponse.isAlreadyHandled()) {
          otpFragment.hideProgressDialog();
          // Codes 101 and 102 show the server message and log a failed verify; the flow name comes
          // from fromEmail and the user type from whether email is empty. Other codes go to
          // handleFailure.
          if (102 == eventResponse.peekContent().getCode()
                  || 101 == eventResponse.peekContent().getCode()) {
            otpFragment.showErrorMessage(eventResponse.getData().getMessage());
            otpFragment.viewModel.trackLoginEvent(otpFragment.fromEmail? "EmailIDVerification" : "PhoneNumberVerification",
                    "OTPVerification", "ClickOnVerify",
                    StringUtils2.isEmpty(otpFragment.email)? "Existing" : "New", "Failure",
                    null);
          } else otpFragment.handleFailure(eventResponse.getData());
        }
        // A pending OTP request re-enables resend on any emission, even an already handled one,
        // and the flag is cleared so this runs once per request.
        if (otpFragment.otpRequested) {
          otpFragment.cancelResendTimer();
          otpFragment.enableResend();
          otpFragment.otpRequested = false;
        }
        return;
      case 6:
        Event<UserModel> eventBack = (Event<UserModel>) result;
        ProfileFragment profileFragment = (ProfileFragment) target;
        profileFragment.hideProgressDialog();
        UserModel user = eventBack.getData();
        if (user != null) {
          profileFragment.refreshProfileInfo();
          profileFragment.updateRewardsState();
          profileFragment.updateVerificationState(user);
        }
        // saveRequested is cleared before the loyalty update, so one save sends one update
        // carrying the user's name.
        if (profileFragment.saveRequested && eventBack.peekContent() != null) {
          profileFragment.saveRequested = false;
          profileFragment.loyaltyViewModel.updateMemberProfile(new LoyaltyUpdateProfileRequestModel(null, eventBack.peekContent().getName(), null));
        }
        return;
    }
    ((SavedAddressFragment) target).savedAddresses = (List) result;
  }
}
