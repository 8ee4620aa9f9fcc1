package com.sydevan.me.ui.home;

import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.remote.NetworkManager;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.repository.LoyaltyOnBoardingRepositoryImpl;
import com.pelrolia.sdk.presentation.onboarding.LoyaltyOnBoardingViewModel;
import app.core.common.shared.support.util.LoyaltyStatusObserver;
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl;
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase;
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingWidget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.sidemenu.SideMenuAdapter;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.homeresponse.Medium;
import com.torlevex.api.model.homeresponse.BottomBarModel;
import com.torlevex.api.model.order.OrderHistoryList;
import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.MenuNavigator;
import app.core.common.shared.support.util.MenuViewModel;
import app.core.common.shared.support.util.MenuViewModelFactory;
import com.torlevex.api.model.homeresponse.Product;

import androidx.lifecycle.ViewModelProvider;

import app.core.common.shared.support.util.AddressLookupResult;
import app.core.common.shared.support.util.DispatchObserver;
import app.core.common.shared.support.util.HomeViewModel;
import app.core.common.shared.support.util.HomeWidgetDiffCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.core.common.shared.support.util.ObserverDispatcher;
import app.core.common.shared.support.util.ObserverDispatcher2;
import app.core.common.shared.support.util.ObserverDispatcher3;
import app.core.common.shared.support.util.OrderModules;
import app.core.common.shared.support.util.PersonalizeParams;
import app.core.common.shared.support.util.PersonalizeState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.personalize.domain.model.sdkModel.ApiType;
import app.core.common.shared.support.util.SessionStore;
import app.core.common.shared.support.util.SwitchingObserver;
import app.core.common.shared.support.util.TaskRunnable4;
import com.torlevex.api.db.entity.cart.CartTable;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.torlevex.api.model.config.CountrySpecificValidation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.repo.OrderAdpRepo;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.LocationBaseFragmentKt;
import com.torlevex.api.model.config.AddressSubType;
import com.torlevex.api.model.config.AddressTypeConfig;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen: address header, order-mode tabs, the home widgets list and the bottom bar.
 * HomeActivity hosts it in R.id.fl_full_menu_container under the tag "HomeFragment".
 */
public class HomeFragment extends SideMenuBaseFragment implements HomeWidgetAdapter.HomeWidgetListener, SideMenuAdapter.Listener {
    public AppCompatTextView tvTag;
    public AppCompatTextView tvAdress;
    public ImageView ivMenu;
    public FrameLayout frameDeliveryType;
    public AppCompatButton btnChangeLocation;
    public RecyclerView rvHome;
    public FloatingActionButton fbCart;
    public AppCompatTextView tvCartCount;
    public AppCompatTextView tvDeliverTo;
    public AppCompatImageView ivPromoBanner;
    public AppCompatImageView ivPromoClose;
    public ConstraintLayout clPromo;
    public ConstraintLayout clToolbar;
    public RelativeLayout rlNoInternetError;
    public AppCompatButton btnRetry;
    public TabLayout tbDeliveryType;
    public ConstraintLayout clScanQR;
    public TabLayout tbFloatingMenu;
    public ShimmerFrameLayout shimmerFrameLayout;
    public ConstraintLayout consContent;
    public AppCompatImageView ivHomeNoti;
    public ConstraintLayout clHomeNoti;
    public LinearLayout rlOrderModeNotAvailableHeader;
    public LinearLayout rlOrderModeNotAvailable;
    public AppCompatImageView ivOrderModeNotAvailable;
    public AppCompatTextView tvOrderModeNotAvailable;
    public LinearLayoutCompat llBottomBar;
    public AppCompatImageView ivBottomIcon;
    public OrderTrackingWidget orderTrackingWidget;

    // the widgets the home list shows
    public List<HomeWidgets> homeWidgets;
    /** The home widgets list. */
    public HomeWidgetAdapter adapter;
    /** The widget whose banners the home screen reports as viewed. */
    public HomeWidgets homeWidget;
    /** The "what's new" products, taken from the next widget load while null. */
    public List<Product> productList;
    /** The personalized content of the home widgets, by widget type. */
    public final HashMap<String, List<?>> personalizedSections = new HashMap<>();

    /** The store, order mode and user that the personalized home was last asked for. */
    private PersonalizeParams personalizedFor;

    // exclusive offers run only while the home screen is in front
    public boolean exclusiveOffersEnabled = true;
    private Unbinder unbinder;

    /** The activity's home view-model, shared with HomeActivity. */
    public HomeViewModel homeViewModel;
    /** The activity that opens the screens the home screen leads to. */
    public NavigationHost navigationHost;
    /** The loyalty member the home screen shows, once the loyalty SDK has answered. */
    public AuthResponseModel authResponseModel;
    /** The voucher the loyalty rewards screen opens at; empty for the rewards list. */
    public String loyaltyScreenData = "";
    /** The view-model whose unread count the bell shows (TaskRunnable4 kind 0), the activity's home view-model. */
    public HomeViewModel sharedViewModel;
    /** The tracker the inbox count is read with. */
    public com.sydevan.personalize.sdk.EventTracker eventTracker = com.sydevan.personalize.sdk.EventTracker.INSTANCE;
    /** Whether the user has picked an order-mode tab. */
    public Boolean hasSelectedTab;
    /** The side menu's list; the marketing row follows adapterFlag. */
    public RecyclerView.Adapter<?> sideMenuAdapter;
    /** Whether the user accepted marketing messages. */
    public boolean adapterFlag;

    /** The order modes of the tabs, in tab order: the config's visible address sub types, by sequence. */
    public List<AddressSubType> addressSubTypes;
    /** When an order-mode tab last opened its mode; the next open waits a second. */
    public long startTime;
    /** Set while the tab building selects the saved mode's tab, which opens nothing. */
    public boolean deliveryTypeAutoSelected;

    /** The items of the home response's bottom bar; null while the response has no BOTTOM_BAR widget. */
    public List<BottomBarModel> bottomBarItems;

    /** The menu's view model, shared through the activity (flash sale, order history updates). */
    public MenuViewModel menuViewModel;

    /** The order in progress, shown by the track-order widget. */
    public OrderHistoryList orderHistory;

    /** The last order, offered by the reorder widget. */
    public OrderHistoryList cachedOrderHistory;

    /** How many times the reorder list was asked for while no order is active (OrderTrackingObserver asks twice at most). */
    public int pageNumber;

    /** Set by a loyalty tap of the bottom bar until the loyalty status has been checked. */
    public boolean loyaltyCheckPending;

    /** The loyalty session and the loyalty widget's banners. */
    public LoyaltyOnBoardingViewModel onBoardingViewModel;
    /** The loyalty screen a link asked for (19 loyalty home, 20 rewards, 23 a voucher), opened once the loyalty check passes; 0 for none. */
    public int pendingAction;
    /** Whether the loyalty programme runs at the current store, as the last loyalty check answered. */
    public boolean loyaltyEnabled;
    /** The loyalty client a link opened the loyalty home for; empty for none. */
    public String clientId = "";

    /** Opens the screens that the home screen leads to. */
    public interface NavigationHost {
        void termsConditionClicked();

        void openLoyaltyRewards(String voucherId, boolean isUserVerified);

        void openProductDetail(Product product);

        void openCategory(int categoryId);

        void showOffers(int couponValid, float cartPrice, boolean fromSideMenu);

        void openSearch();

        void openCart();

        void openMenu();

        void openReorder();

        void openProduct(int productId, int categoryId);

        void openDriveThru(boolean isForCheckout);

        void handleDeepLink(android.content.Intent intent);

        void openWebLink(String url, String title);

        void openPickupCarhop(boolean isForCheckout);

        void openDineIn(boolean isForCheckout);

        void openPickupStore();

        void openDelivery();

        void openLoyaltyOfferDetailsScreen(int offerId, String type, String couponCode);

        void openVideo(String url);

        void openLoyaltyClient(String clientId, boolean isUserVerified, boolean isStoreEnabled);

        void openPelroliaTourDialog(String heading, String subHeading);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (context instanceof NavigationHost) {
            navigationHost = (NavigationHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeViewModel = new ViewModelProvider(requireActivity(), OrderModules.getInstance().provideScheduleController()).get(HomeViewModel.class);
        adapter = new HomeWidgetAdapter(getResources().getDisplayMetrics().widthPixels, this, new HomeWidgetDiffCallback(), requireActivity());
        adapter.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvHome.setLayoutManager(adapter.getLayoutManager());
        rvHome.setAdapter(adapter);
        adapterFlag = PrefManager.getInstance().isMarketingChecked();
        // the country's rules (CountryConfigSaver) show the scan-QR tile and the bell
        clScanQR.setVisibility(PrefManager.getInstance().getBoolean("SCAN_QR_ENABLED", false) ? View.VISIBLE : View.GONE);
        clHomeNoti.setVisibility(PrefManager.getInstance().getBoolean("HOME_NOTIFICATION_ENABLED", false) ? View.VISIBLE : View.GONE);
        menuViewModel = new ViewModelProvider(requireActivity().getViewModelStore(), new MenuViewModelFactory(new MenuNavigator(AppComponent.getInstance())))
                .get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + MenuViewModel.class.getCanonicalName(), MenuViewModel.class);
        homeViewModel.homeWidgetsEvent.observe(getViewLifecycleOwner(), new HomeWidgetsObserver(this));
        homeViewModel.actionTaskEvent.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 1));
        sharedViewModel = homeViewModel;
        homeViewModel.unreadCount.observe(getViewLifecycleOwner(), new NotificationCountObserver(this));
        SessionStore.getCartItems().observe(getViewLifecycleOwner(), items -> updateCartCount());
        homeViewModel.storeLiveData.observe(getViewLifecycleOwner(), new app.core.common.shared.support.util.LiveDataObserver(this, 1));
        homeViewModel.addressLiveData.observe(getViewLifecycleOwner(), this::setAddressHeader);
        homeViewModel.locationLiveData.observe(getViewLifecycleOwner(), new LocationObserver(this));
        homeViewModel.restoreSavedAddress(true);
        tbDeliveryType.addOnTabSelectedListener(new OrderModeTabListener(this));
        setupDeliveryTabs();
        menuViewModel.getLatestOrders().observe(getViewLifecycleOwner(), new OrderTrackingObserver(this));
        homeViewModel.marketingEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 1));
        homeViewModel.boolEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 1));
        homeViewModel.boolEvent2.observe(getViewLifecycleOwner(), new DispatchObserver(this, 2));
        personalizeHome();
        com.sydevan.personalize.sdk.PersonalizeSdk.INSTANCE.getPersonalizeAsync().getPersonalizeResults().observe(getViewLifecycleOwner(), new ObserverDispatcher3(this, 4));
        // The menu config, then the price config, then the home widgets (HomeWidgetsObserver).
        homeViewModel.loadMenuConfig();
        onBoardingViewModel = new LoyaltyOnBoardingViewModel(new LoyaltyOnBoardingRepositoryImpl(
                NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance()));
    }

    /**
     * Asks for the personalized home of the saved store and order mode (the order type the cart uses) and the user, unless
     * it was asked for them last: the request sends the params' version as its storeId, customerRef as its orderMode and
     * deviceId as its userId (ConfigRequestMapper).
     */
    public void personalizeHome() {
        PersonalizeParams personalizeParams = new PersonalizeParams();
        SavedAddress savedAddress = PrefManager.getInstance().getSavedAddress();
        if (savedAddress != null && savedAddress.getStore() != null) personalizeParams.setVersion(savedAddress.getStore().getStoreId());
        if (savedAddress != null) personalizeParams.setCustomerRef(homeViewModel.repository.getOrderType(savedAddress));
        personalizeParams.setDeviceId(PrefManager.getInstance().getUserId());
        if (personalizeParams.equals(personalizedFor)) return;
        personalizedFor = personalizeParams;
        PersonalizeState.updateScreen(personalizeParams, Collections.singletonList(ApiType.HOME_API));
        PersonalizeState.fetchForApiTypes(Collections.singletonList(ApiType.HOME_API));
    }

    /** The home screen's loyalty check: the app's login token goes to the loyalty auth, whose answer LoyaltyStatusObserver applies. */
    public void checkLoyaltyStatus() {
        onBoardingViewModel.callAuthApi(PrefManager.getInstance().getAuthToken())
                .observe(getViewLifecycleOwner(), new LoyaltyStatusObserver(this, pendingAction, false));
    }

    /** Whether the home screen was opened by a login. */
    public boolean isLoginArgument() {
        return requireActivity().getIntent().getBooleanExtra("is_login", false);
    }

    /** The member's points and membership, which the home widgets show. */
    public void updateLoyaltyVisibility(int points, boolean isMember) {
        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveRewardsPoints(points);
        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().setIsPelroliaUser(isMember);
        adapter.notifyDataSetChanged();
    }

    /** The bell follows the inbox's unread count each time the home screen shows. */
    @Override
    public void onResume() {
        super.onResume();
        rvHome.post(new TaskRunnable4(this, 0));
    }

    /** The bell reads out the unread count. */
    public void updateNotificationIcon(Integer count) {
        ivHomeNoti.setContentDescription(getString(R.string.unread_notifications, count));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setExclusiveOffersEnabled(boolean enabled) {
        exclusiveOffersEnabled = enabled;
    }

    /** Shows the store the order goes to in the header (the personalized home follows it); with showTag, its order mode (address sub type) as the tag. */
    public void updateStoreHeader(Store store, boolean showTag) {
        if (store == null) {
            return;
        }
        personalizeHome();
        tvAdress.setText(store.getLocalizedName());
        if (showTag) {
            tvTag.setText(store.getAddressSubType());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /** Shows the delivery address the order goes to in the header (the personalized home follows it), its tag (home, work...) as the tag. */
    public void setAddressHeader(com.torlevex.api.db.entity.address.Address address) {
        if (address == null) {
            return;
        }
        personalizeHome();
        tvAdress.setText(app.core.common.shared.support.util.StringUtils2.getFormattedAddress(address, false));
        tvTag.setText(address.getTag());
        tvTag.setVisibility(View.VISIBLE);
    }

    /** Opens the loyalty rewards at the given voucher (empty for the list). */
    public void openLoyaltyRewards(String voucherId, boolean isUserVerified) {
        if (navigationHost != null) {
            navigationHost.openLoyaltyRewards(voucherId, isUserVerified);
        }
    }

    /** Builds the side menu's rows; a signed-in user's (not a guest's) include the marketing row, showing adapterFlag. */
    public void setupMenuList() {
        boolean loggedIn = PrefManager.getInstance().isLoggedIn() && !PrefManager.getInstance().isGuest();
        List<Integer> rows = new ArrayList<>();
        rows.add(loggedIn ? R.string.edit_profile : R.string.login);
        if (loggedIn && !com.solmeno.common.preference.SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getManageAccountUrl().isEmpty()) {
            rows.add(R.string.manage_account);
        }
        rows.add(R.string.deals_and_offers);
        rows.add(R.string.faq);
        rows.add(R.string.terms_condition);
        rows.add(R.string.privacy_policy);
        if (loggedIn) {
            rows.add(R.string.my_addresses);
            rows.add(R.string.base_marketing_consent);
            rows.add(R.string.delete_account);
        }
        sideMenuAdapter = new SideMenuAdapter(rows, adapterFlag, this);
        rvSideMenu.setAdapter(sideMenuAdapter);
    }

    @Override
    public void hideSideMenu() {
        super.hideSideMenu();
        homeViewModel.trackSideMenuClose();
    }

    /** A side-menu row opens its screen over the home screen. */
    @Override
    public void onSideMenuItemClicked(int titleRes) {
        flSideMenu.setVisibility(View.GONE);
        HomeActivity activity = (HomeActivity) requireActivity();
        if (titleRes == R.string.edit_profile) {
            activity.pushFullMenuFragment(new app.core.common.shared.support.util.EditProfileFragment(), "EditProfileFragment");
        } else if (titleRes == R.string.manage_account) {
            StaticPageFragment2 page = new StaticPageFragment2();
            Bundle args = new Bundle();
            args.putString("title", getString(titleRes));
            page.setArguments(args);
            activity.pushFullMenuFragment(page, "StaticPageFragment2");
        } else if (titleRes == R.string.my_addresses) {
            activity.pushFullMenuFragment(new com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment(), "MyAddressesFragment");
        } else if (titleRes == R.string.login) {
            activity.loggingUser();
        } else if (titleRes == R.string.deals_and_offers) {
            homeViewModel.trackOffersClick();
            navigationHost.showOffers(0, 0.0f, true);
        } else if (titleRes == R.string.faq) {
            activity.openFaq();
        } else if (titleRes == R.string.terms_condition) {
            homeViewModel.trackSideMenuPage(getString(titleRes));
            navigationHost.termsConditionClicked();
        } else if (titleRes == R.string.privacy_policy) {
            homeViewModel.trackSideMenuPage(getString(titleRes));
            activity.pushFragment(R.id.fl_full_menu_container, StaticPageFragment.newInstance(
                    getString(titleRes), homeViewModel.getPrivacyPolicyUrl()), "StaticPageFragment");
        } else if (titleRes == R.string.delete_account) {
            new app.core.common.shared.support.util.DeleteAccountDialog().show(activity.getSupportFragmentManager(), "DeleteAccountDialog");
        }
    }

    /** The marketing switch sends the consent; the answer (ObserverDispatcher kind 1) stores it and redraws the menu. */
    @Override
    public void onMarketingConsentChanged(boolean accepted) {
        com.torlevex.api.model.marketing_consent.MarketingConsentStatus status = new com.torlevex.api.model.marketing_consent.MarketingConsentStatus();
        status.setType("marketing");
        status.setAccepted(accepted);
        homeViewModel.updateMarketingConsent(status);
    }

    /** Brings the login-dependent parts up to date with the stored marketing consent. */
    public void updateLoginUi() {
        adapterFlag = PrefManager.getInstance().isMarketingChecked();
        setupMenuList();
    }

    /** The "deliver to" label in the primary colour while a delivery location still has to be confirmed. */
    public void styleDeliverToButton(boolean highlighted) {
        tvDeliverTo.setTextColor(highlighted
                ? androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                : tvAdress.getCurrentTextColor());
    }

    /** Looks the location up; an address inside the current country becomes the header's address. */
    public void validateDeliveryLocation(Double lat, Double lng, String address, int storeId, int cityId) {
        if (address != null && !address.isEmpty()) {
            tvAdress.setText(address);
        }
        homeViewModel.fetchNearbyStores(lat, lng).observe(getViewLifecycleOwner(), new LocationValidationObserver(this, false, null));
    }

    /** The header without a location: "deliver to" and the change-location button. */
    public void showDefaultHeader() {
        tvDeliverTo.setText(getString(R.string.deliver_to).toUpperCase());
        tvAdress.setText(null);
        tvTag.setText(null);
        tvTag.setVisibility(View.GONE);
        btnChangeLocation.setText(getString(R.string.change));
        btnChangeLocation.setVisibility(View.VISIBLE);
        styleDeliverToButton(true);
    }

    /** The tag takes at most a third of the toolbar, so the address keeps its room. */
    public void adjustTagMaxWidth() {
        int width = clToolbar.getWidth() > 0 ? clToolbar.getWidth() : getResources().getDisplayMetrics().widthPixels;
        tvTag.setMaxWidth(width / 3);
    }

    /** Offers switching to the country the user is in; the prompt time is kept so the interval between prompts holds. */
    public void showCountryChangeDialog(CountrySpecificValidation countryValidation, AddressLookupResult address) {
        PrefManager.getInstance().preferences.edit().putLong("LAST_COUNTRY_PROMPT_TIME", System.currentTimeMillis()).apply();
        DialogUtils2.showChangeCountrySheet(requireActivity(), getString(R.string.change_country),
                getString(R.string.pickup_des_country_change), getString(R.string.done),
                Collections.singletonList(countryValidation), false, false, false, true,
                new CountrySwitchListener(this));
    }

    /** The personalized items of one widget type, given as a JSON array of the item class; null or no items leave the type out. */
    public <T> void updateSection(Class<T> itemClass, String json, String widgetType) {
        List<T> items = new Gson().fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
        if (items == null || items.isEmpty()) {
            personalizedSections.remove(widgetType);
        } else {
            personalizedSections.put(widgetType, items);
        }
    }

    /** After a country change: the old country's address is dropped and the home widgets load again for the new one. */
    public void resetAddressAndRefresh(String countryName) {
        homeViewModel.repository.resetSession();
        showDefaultHeader();
        homeViewModel.loadPriceConfig();
    }

    /** The cart badge counts the items in the cart. */
    public void updateCartCount() {
        List<CartTable> cartItems = SessionStore.getCartItems().getValue();
        int count = 0;
        if (cartItems != null) {
            for (CartTable item : cartItems) count += item.getQuantity();
        }
        tvCartCount.setText(String.valueOf(count));
        tvCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void onViewsClicked(View view) {
        if (view.getId() == R.id.iv_menu) {
            setupMenuList();
            showSideMenu();
        } else if (view.getId() == R.id.iv_promo_close) {
            clPromo.setVisibility(View.GONE);
        } else if (view.getId() == R.id.fb_cart && navigationHost != null) {
            homeViewModel.trackViewCartClick();
            navigationHost.openCart();
        } else if (view.getId() == R.id.cl_scan_qr) {
            openTabAtIndex(tbDeliveryType.getSelectedTabPosition(), true);
        } else if ((view.getId() == R.id.btn_change_location || view.getId() == R.id.tv_address || view.getId() == R.id.tv_tag
                || view.getId() == R.id.tv_deliver_to) && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).openScreen(PrefManager.getInstance().getServiceType());
        } else if (view.getId() == R.id.cl_home_noti) {
            homeViewModel.repository.getCleverTapApi().showAppInbox();
        }
    }

    /** A tapped banner or menu tile is told to the personalization service: a loyalty banner as such, any other as a home category. */
    public void onMediumUnitClicked(Medium medium) {
        if (medium == null) {
            return;
        }
        com.sydevan.personalize.sdk.EventTracker.INSTANCE.sendProductView(
                medium.getLoyaltyBanner() == 1 ? com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName.LOYALTY_BANNER
                        : com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName.HOME_CATEGORY,
                new com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel(
                        medium.getAction() != null ? String.valueOf(medium.getAction().getId()) : null, medium.getMediaUrl()));
    }

    /** Opens a product of a home widget on its own screen. */
    public void openProduct(Product product) {
        if (product != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).openProduct(product.getId(), product.getCatId());
        }
    }

    /**
     * Orders again (action 3: the reorder widget and the bottom bar's reorder): the order's items are
     * fetched and added to the cart, which then opens.
     */
    public void reorder(int actionType, String orderId) {
        new OrderAdpRepo(AppComponent.getInstance().getApiClient()).getOrderDetails(orderId, result -> {
            if (!result.isSuccessful() || result.getData() == null || result.getData().getItems() == null) {
                return;
            }
            MenuNavigator navigator = new MenuNavigator(AppComponent.getInstance());
            Completable.fromAction(() -> {
                for (JsonObject item : result.getData().getItems()) {
                    ProductDbDto product = new Gson().fromJson(item, ProductDbDto.class);
                    navigator.addProductToCart(null, product, product.getQty());
                    navigator.syncProductRecord(product, null);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                if (navigationHost != null && getActivity() instanceof HomeActivity) {
                    // the cart opens as a reorder, which offers the delivery instructions
                    com.sydevan.me.ui.home.menu.cart.CartFragment cart = new com.sydevan.me.ui.home.menu.cart.CartFragment();
                    cart.isReorder = true;
                    ((HomeActivity) getActivity()).pushFullMenuFragment(cart, "CartFragment");
                }
            }, throwable -> {
                // a failed cart write leaves the cart closed
            });
        });
    }

    /** The loyalty home, at the voucher of loyaltyScreenData (empty for the rewards list). */
    public void onLoyaltyWidgetClicked() {
        openLoyaltyRewards(loyaltyScreenData, PrefManager.getInstance().isLoggedIn());
    }

    /**
     * One order-mode tab per visible address sub type of the config, in sequence; a disabled mode's
     * tab is dimmed and shows the not-available panel; the saved address's mode is selected.
     */
    public void setupDeliveryTabs() {
        addressSubTypes = new ArrayList<>();
        List<AddressTypeConfig> configs = PrefManager.getInstance().getAddressTypeConfigs();
        if (configs != null) {
            for (AddressTypeConfig config : configs) {
                if (config.getSubType() == null) continue;
                for (AddressSubType subType : config.getSubType()) {
                    if (subType.isVisible()) addressSubTypes.add(subType);
                }
            }
        }
        Collections.sort(addressSubTypes);
        for (AddressSubType subType : addressSubTypes) {
            TabLayout.Tab tab = tbDeliveryType.newTab().setCustomView(R.layout.layout_custom_view);
            View tabView = tab.getCustomView();
            ((AppCompatTextView) tabView.findViewById(R.id.tv_tab_text)).setText(subType.getLocalizedName());
            LocationBaseFragment.setTabIcon(tabView.findViewById(R.id.iv_tab_image), subType, false);
            LocationBaseFragment.setTabImageSize(tabView.findViewById(R.id.iv_tab_image_background), false);
            tabView.setTag(subType);
            if (!subType.isEnable()) {
                tabView.setAlpha(0.5f);
                tabView.setOnTouchListener(new OrderModeUnavailableTouchListener(this));
            }
            boolean selected = subType.getType().equalsIgnoreCase(PrefManager.getInstance().getServiceType());
            deliveryTypeAutoSelected = selected;
            tbDeliveryType.addTab(tab, selected);
        }
        deliveryTypeAutoSelected = false;
        boolean fixed = tbDeliveryType.getTabCount() <= 3 && tbDeliveryType.getTabCount() != 1;
        tbDeliveryType.setTabMode(fixed ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tbDeliveryType.setTabGravity(fixed ? TabLayout.GRAVITY_FILL : TabLayout.GRAVITY_CENTER);
        tbDeliveryType.post(this::updateDeliveryTabPadding);
    }

    public void updateDeliveryTabPadding() {
        LocationBaseFragmentKt.updateTabPadding(tbDeliveryType);
    }

    /**
     * Opens the order mode of the tab at index (addressSubTypes): delivery in the address flow, the
     * others in the store selection; forScan opens the store selection to scan a store's QR code.
     */
    public void openTabAtIndex(int index, boolean forScan) {
        // scanning with no mode chosen yet (no tab selected): the first mode
        if (forScan && index < 0) index = 0;
        if (addressSubTypes == null || index < 0 || index >= addressSubTypes.size() || !(getActivity() instanceof HomeActivity)) {
            return;
        }
        String type = addressSubTypes.get(index).getType();
        if ("DELIVERY".equalsIgnoreCase(type) && !forScan) {
            ((HomeActivity) getActivity()).openScreen(type);
            return;
        }
        // The store selection's modes: 1 store pickup, 2 carhop, 3 drive-thru, 5 dine-in; -1 none (delivery).
        int mode = "STORE".equalsIgnoreCase(type) ? 1 : "CARHOP".equalsIgnoreCase(type) ? 2
                : "DRIVETHRU".equalsIgnoreCase(type) ? 3 : "DINEIN".equalsIgnoreCase(type) ? 5 : -1;
        Fragment fragment = LocationBaseFragment.newInstance(mode, -1, -1);
        fragment.requireArguments().putBoolean("IsForScan", forScan);
        ((HomeActivity) getActivity()).pushFullMenuFragment(fragment, "MapStoreSelectionFragment");
    }

    /** The bottom bar shows one view per item of the home response, tagged with the item's type, and hides without items. */
    public void updateBottomBar() {
        for (int i = llBottomBar.getChildCount() - 1; i >= 0; i--) {
            if (llBottomBar.getChildAt(i).getTag() != null) llBottomBar.removeViewAt(i);
        }
        if (bottomBarItems != null) {
            for (BottomBarModel item : bottomBarItems) {
                View itemView = getLayoutInflater().inflate(R.layout.item_home_bottom_bar, llBottomBar, false);
                itemView.setTag(String.valueOf(item.type));
                ((AppCompatTextView) itemView.findViewById(R.id.tv_bottom_bar_title)).setText(item.title);
                Glide.with(this).load(item.image).into((ImageView) itemView.findViewById(R.id.iv_bottom_bar_icon));
                itemView.setOnClickListener(new BottomBarClickListener(this, item));
                llBottomBar.addView(itemView);
            }
        }
        llBottomBar.setVisibility(bottomBarItems == null || bottomBarItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private LoyaltyMemberViewModel memberViewModel;

    /** The loyalty member calls (the add-number flow of the login screens), made on first use. */
    public LoyaltyMemberViewModel getMemberViewModel() {
        if (memberViewModel == null) {
            memberViewModel = new LoyaltyMemberViewModel(new LoyaltyMemberProfileUseCase(new LoyaltyMemberRepositoryImpl(
                    ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService())));
        }
        return memberViewModel;
    }

    /** No order is active: the home list's tracked order is cleared before the reorder list is asked for. */
    public void resetReorderState() {
        orderHistory = null;
    }
}
