/*
 * Routes LiveData updates for several screens through one Observer class. The which code picked at
 * construction selects the branch, and target must be the matching owner type or the cast throws
 * ClassCastException. The branches move login results into view-model LiveData and send a
 * signed-in user to profile creation or login completion. Others refill the pickup store list,
 * build and time a notification card on the home screen, hand lists or users to onboarding,
 * language and search screens, and end the saved-cards progress state.
 */
package app.core.common.shared.support.util;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.sydevan.me.App;
import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.Collection;
import java.util.List;

public final class ViewModelObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged. Codes 0 to 5 have their own cases, and every other value
     * takes the saved-cards default.
     */
    public final int which;
    /**
     * The screen or view model the branch acts on. Its runtime type must match the branch chosen
     * by which.
     */
    public final Object target;

    public ViewModelObserver(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object value) {
        Collection phoneNumbers;
        int which = this.which;
        Object owner = this.target;
        switch (which) {
            case 0:
                Result result = (Result) value;
                LoginViewModel authViewModel = (LoginViewModel) owner;
                authViewModel.getClass();
                // On success the whole Result is wrapped in a one-shot Event. On failure its
                // message, code and status are copied into the view model's shared failure object
                // before that object is published.
                if (result.isSuccessful()) {
                    authViewModel.getResultLiveData().setValue(new Event(result));
                    return;
                }
                authViewModel.getFailureResponse().setMessage(result.getFailureResponse().getMessage());
                authViewModel.getFailureResponse().setCode(result.getFailureResponse().getCode());
                authViewModel.getFailureResponse().setStatus(result.getFailureResponse().getStatus());
                authViewModel.getFailureLiveData().setValue(new Event(authViewModel.getFailureResponse()));
                return;
            case 1:
                Event event = (Event) value;
                AmrOnBoardingFragment amrOnBoardingFragment = (AmrOnBoardingFragment) owner;
                // The progress dialog closes and the typed input resets before any check, so both
                // happen even when the user or host is missing.
                amrOnBoardingFragment.hideProgressDialog();
                amrOnBoardingFragment.inputText = "";
                UserModel userModel = (UserModel) event.getData();
                if (userModel == null || amrOnBoardingFragment.host == null) {
                    return;
                }
                // Only a verified phone with a known phone list updates the match flag. The flag
                // is set true when any listed number satisfies PhoneMatchPredicate for the user's
                // number.
                if (userModel.getPhnVerified() == 1 && (phoneNumbers = amrOnBoardingFragment.phoneNumbers) != null) {
                    amrOnBoardingFragment.viewModel.setPhoneMatched(phoneNumbers.stream().anyMatch(new PhoneMatchPredicate(userModel.getPhnNo())));
                }
                // A user without an email goes to profile creation with source "SOCIAL". Otherwise
                // the screen name is set to LOGIN and the host completes login, passing the
                // new-user flag.
                if (StringUtils2.isNullOrEmpty(userModel.getEmail())) {
                    amrOnBoardingFragment.host.openCreateProfile("SOCIAL");
                    return;
                } else {
                    LoginViewModel onBoardingViewModel = amrOnBoardingFragment.viewModel;
                    if (onBoardingViewModel != null) {
                        onBoardingViewModel.setScreenName(EventScreenName.LOGIN.name());
                    }
                    amrOnBoardingFragment.host.onUserLoggedIn(userModel, userModel.getNewUser());
                    return;
                }
            case 2:
                Event storesEvent = (Event) value;
                CarhopFragment carhopFragment = (CarhopFragment) owner;
                carhopFragment.getClass();
                // Null events and events already handled are skipped, so a redelivered value does
                // not reload the list.
                if (storesEvent == null || storesEvent.isAlreadyHandled()) {
                    return;
                }
                List list = (List) storesEvent.getData();
                PickupStoreAdapter pickupStoreAdapter = carhopFragment.adapter;
                // The adapter's store list is replaced, not merged, and a null list leaves it
                // empty.
                pickupStoreAdapter.stores.clear();
                if (list != null) {
                    pickupStoreAdapter.stores.addAll(list);
                }
                carhopFragment.adapter.notifyDataSetChanged();
                // An empty or null list switches to the empty state, and a non-empty list changes
                // nothing else here.
                if (list == null || list.size() == 0) {
                    carhopFragment.showEmptyState();
                    carhopFragment.hideStoreList();
                    return;
                }
                return;
            case 3:
                Event messageEvent = (Event) value;
                int requestCode = HomeActivity.requestCode;
                HomeActivity homeActivity = (HomeActivity) owner;
                homeActivity.getClass();
                if (messageEvent == null || messageEvent.isAlreadyHandled()) {
                    return;
                }
                CTNativeDisplayMessage cTNativeDisplayMessage = (CTNativeDisplayMessage) messageEvent.getData();
                if (cTNativeDisplayMessage != null) {
                    homeActivity.hideNativeDisplayMessage();
                    // Position "bottom", in any letter case, selects the bottom card. A missing or
                    // different position uses the top card.
                    if (!StringUtils2.isNullOrEmpty(cTNativeDisplayMessage.getPosition()) && cTNativeDisplayMessage.getPosition().equalsIgnoreCase("bottom")) {
                        homeActivity.cardView = (CardView) homeActivity.findViewById(R.id.bottom_nd_msg_view);
                    } else {
                        homeActivity.cardView = (CardView) homeActivity.findViewById(R.id.top_nd_msg_view);
                    }
                    // The card stays hidden until animateVisibility at the end shows it.
                    homeActivity.cardView.setVisibility(View.GONE);
                    CardView cardView = homeActivity.cardView;
                    // The full-screen transparent overlay becomes visible while the card is set
                    // up, and its touch listener is attached further down.
                    View overlayView = homeActivity.findViewById(R.id.full_container_transparent_view);
                    overlayView.setVisibility(View.VISIBLE);
                    AppCompatImageView iconView = (AppCompatImageView) cardView.findViewById(R.id.iv_notification);
                    AppCompatImageView closeView = (AppCompatImageView) cardView.findViewById(R.id.iv_close);
                    AppCompatTextView titleView = (AppCompatTextView) cardView.findViewById(butterknife.R.id.title);
                    AppCompatTextView messageView = (AppCompatTextView) cardView.findViewById(R.id.message);
                    titleView.setText(cTNativeDisplayMessage.getTitle());
                    messageView.setText(cTNativeDisplayMessage.getMessage());
                    // The icon loads from the stored image base URL plus the message's image path,
                    // with the announcement icon as both placeholder and error image.
                    Glide.with(iconView.getContext().getApplicationContext()).load(PrefManager.getInstance().getImageBaseUrl() + cTNativeDisplayMessage.getImagePath()).placeholder(ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).getContext(), R.drawable.ic_announcement_icon)).error(ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).getContext(), R.drawable.ic_announcement_icon)).into(iconView);
                    cardView.setOnTouchListener(new CardTouchListener(homeActivity));
                    cardView.setOnClickListener(new IndexedClickListener(3, homeActivity, cTNativeDisplayMessage));
                    closeView.setOnClickListener(new ActivityClickListener(homeActivity, 2));
                    homeActivity.handler = new Handler();
                    homeActivity.hideMessageRunnable = new HideMessageRunnable(homeActivity, cardView);
                    // The hide runnable fires after the duration plus one second: a duration of 5
                    // gives 6000 ms, and a zero or negative duration uses 20000 ms. A fresh
                    // Handler replaces the activity's previous one each time.
                    homeActivity.handler.postDelayed(homeActivity.hideMessageRunnable, cTNativeDisplayMessage.getDuration() > 0 ? (cTNativeDisplayMessage.getDuration() + 1) * 1000 : 20000L);
                    overlayView.setOnTouchListener(new OutsideTouchListener(homeActivity, cardView));
                    // The toast-view analytics event is sent only when a fragment occupies the
                    // full menu container.
                    if (homeActivity.getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) != null) {
                        String title = cTNativeDisplayMessage.getTitle();
                        Bundle bundle = new Bundle();
                        bundle.putString("EventAction", "ToastMessageView");
                        bundle.putString("EventCategory", "Home");
                        bundle.putString("EventLabel", title);
                        AnalyticsEvents.sendEvent(bundle, "ToastMessage", "Home");
                    }
                    ViewAnimations.Helper.INSTANCE.animateVisibility(homeActivity.cardView, true);
                    return;
                }
                return;
            case 4:
                // Case 4 serves two owners. A LanguageViewModel receives the value as a UserModel,
                // and any other owner is treated as an OnBoardingFragment receiving a List.
                if (owner instanceof LanguageViewModel) {
                    ((LanguageViewModel) owner).userLiveData.setValue((UserModel) value);
                    return;
                }
                ((OnBoardingFragment) owner).setItems((List) value);
                return;
            case 5:
                // The search screen keeps the stored product rows and shows them with their states.
                SearchItemFragment searchItemFragment = (SearchItemFragment) owner;
                // The same list object is passed to both setters.
                searchItemFragment.setDbProducts((List) value);
                searchItemFragment.setProducts((List) value);
                return;
            default:
                // Status 200 only closes the progress dialog. Any other status also hands the
                // failure response to the fragment.
                Result cardsResult = (Result) value;
                SavedCardsFragment savedCardsFragment = (SavedCardsFragment) owner;
                savedCardsFragment.getClass();
                if (cardsResult.getStatusCode() == 200) {
                    savedCardsFragment.hideProgressDialog();
                    return;
                } else {
                    savedCardsFragment.hideProgressDialog();
                    savedCardsFragment.handleFailure(cardsResult.getFailureResponse());
                    return;
                }
        }
    }
}
