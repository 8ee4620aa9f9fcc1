/*
 * Backs the home screen: it holds the LiveData streams the screen observes, loads the home widgets
 * with menu prices applied, restores the saved delivery address or store, and sends analytics
 * events. Widget loading is a chain: loadMenuConfig uses a cached menu config while it has not
 * expired and goes on to loadPriceConfig, and loadPriceConfig calls loadHomeWidgets when a cached
 * price config is valid. When either cache fails, the API is called with a callback that is handed
 * this view model. loadHomeWidgets zips the price and home responses, builds a HomeWidgetsUiDto,
 * posts it and maps it further in the background. All state comes from the shared repository and
 * its preference manager. Subscriptions go into this class's own CompositeDisposable and the
 * repository's, and onCleared disposes both.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MediatorLiveData;

import androidx.lifecycle.MutableLiveData;

import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiManager2;
import com.sydevan.me.data.model.nutritionData.NutritionData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;
import com.sydevan.me.util.treasure_data.TreasureDataManager;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.db.entity.home.HomeWidgetsUiDto;
import com.torlevex.api.db.entity.menu.PendingOrderUIDTO;
import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.ActionTaskData;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.checkoutapi.OrderInfo;
import com.torlevex.api.model.config.AbTestConfig;
import com.torlevex.api.model.config.AddressSubType;
import com.torlevex.api.model.config.AddressTypeConfig;
import com.torlevex.api.model.config.TestCases;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.dpod.MenuPriceModel;
import com.torlevex.api.model.dpod.MenuPriceModelListWithHome;
import com.torlevex.api.model.dpod.PriceConfigCallback;
import com.torlevex.api.model.dpod.PriceConfigModel;
import com.torlevex.api.model.geocoder.Location;
import com.torlevex.api.model.homeresponse.CtaAction;
import com.torlevex.api.model.homeresponse.HomeJsonData;
import com.torlevex.api.model.homeresponse.HomeResponse;
import com.torlevex.api.model.homeresponse.LoyaltyExtraRewardData;
import com.torlevex.api.model.homeresponse.Medium;
import com.torlevex.api.model.homeresponse.Product;
import com.torlevex.api.model.marketing_consent.Marketing;
import com.torlevex.api.model.marketing_consent.MarketingConsentStatus;
import com.torlevex.api.model.nativeDisplay.ICTNativeModel;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.api.model.order.OrderListModel;
import com.torlevex.api.repo.AddressADPRepo;
import com.torlevex.api.repo.DPODAdpRepo;
import com.torlevex.api.repo.HomeAdpRepo;
import com.torlevex.api.repo.MarketingConsentRepo;
import com.torlevex.api.repo.OrderAdpRepo;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public final class HomeViewModel extends CartInstructionsViewModel {

    public MutableLiveData<Result<Store>> storeResult;
    /**
     * Replaced on each loadOrderFeedback call; the old instance is first removed as a source of
     * orderInfoEvent, so only the latest request feeds it.
     */
    public MutableLiveData<Event<Result<OrderListModel>>> orderListEvent;
    public boolean hasLoadedHome;
    /**
     * Read by applyNativeDisplay, which does nothing while this is null.
     */
    public HomeWidgetsUiDto homeWidgetsDto;
    /**
     * The observer of the latest widget-mapping Completable, kept so the next loadHomeWidgets
     * result can dispose it before starting its own mapping.
     */
    public CallbackCompletableObserver homeDisposable;
    /**
     * Written by refreshStoreOpenState from the stored open flag.
     */
    public final MutableLiveData<Boolean> storeOpenState = new MutableLiveData<>();
    /**
     * Set to true as updateMarketingConsent starts its request.
     */
    public final MutableLiveData<Boolean> marketingLoading = new MutableLiveData<>();
    public final MutableLiveData<String> userLive = new MutableLiveData<>();
    public final MutableLiveData<UserModel> userLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> boolEvent2;
    public final MutableLiveData<String> locationText;
    public final MediatorLiveData<Event<Result<UserModel>>> userResultEvent;
    /**
     * Receives the ActionTaskData built by handleCtaAction for a tapped call-to-action.
     */
    public final MutableLiveData<Event<ActionTaskData>> actionTaskEvent;
    /**
     * Gets the delivery address when applyDeliveryAddress sees delivery type 2.
     */
    public final MutableLiveData<Address> addressLiveData;
    public final MutableLiveData<Event<Boolean>> boolEvent;
    /**
     * Gets the saved store for delivery types 1 and 5, and for type 4 while the repository reports
     * the store available.
     */
    public final MutableLiveData<Store> storeLiveData;
    public final MutableLiveData<String> infoText;
    public MutableLiveData<Result<Address>> addressResult;
    public final MutableLiveData<Address> selectedAddress;
    /**
     * Gets the confirmed location for delivery type 3.
     */
    public final MutableLiveData<Location> locationLiveData;
    public final MediatorLiveData<Event<ProductUiDto>> productEvent;
    public final MediatorLiveData<Event<FailureResponse>> failureEvent;
    /**
     * Posted twice per successful home load: first the freshly built DTO, then whatever
     * WidgetsConsumer delivers after the background mapping, since the consumer is handed this
     * same LiveData.
     */
    public final MutableLiveData<Event<HomeWidgetsUiDto>> homeWidgetsEvent;
    public final MutableLiveData<Event<Boolean>> loadingEvent;
    public MutableLiveData<List<UserModel>> userListLive;
    public final MediatorLiveData<Result<Store>> storeResultLive;
    public final MutableLiveData rawLive;
    public final MediatorLiveData<Event<PendingOrderUIDTO>> pendingOrderEvent;
    /**
     * Filled either synchronously from config or by KfCareUrlCallback after an API call; see
     * loadKfCareUrl.
     */
    public final MutableLiveData<Event<String>> kfCareUrlEvent;
    public final MutableLiveData<Event<PriceConfigCallback>> priceConfigEvent;
    /**
     * Fed by orderListEvent through an OrderInfoConsumer source; loadOrderFeedback swaps that
     * source on each call.
     */
    public final MediatorLiveData<Event<OrderInfo>> orderInfoEvent;
    public final MutableLiveData<Event<CTNativeDisplayMessage>> nativeDisplayEvent;
    public final MutableLiveData<Event<CTCheckLoyaltyModel>> loyaltyCheckEvent;
    public final MutableLiveData<Event<Boolean>> ctCheckEvent;
    /**
     * Holds the home API subscription and widget-mapping observers; disposed in onCleared, after
     * which anything added to it is disposed at once.
     */
    public final CompositeDisposable disposables;
    public final MutableLiveData<NutritionData> nutritionLive;
    /**
     * Each updateMarketingConsent call adds one more source LiveData to this mediator, and its
     * LiveDataObserver turns results into Marketing events.
     */
    public final MediatorLiveData<Event<Marketing>> marketingEvent;
    /** The address last looked up for the home header; cleared once the header has taken it. */
    public final MutableLiveData<AddressLookupResult> addressLookupResult = new MutableLiveData<>();
    /**
     * Shared data source; its dataManager.prefManager is the preference store read throughout this
     * class, and its own disposables hold the address-load observers.
     */
    public final ScheduleDataSource repository;

    public HomeViewModel(ScheduleDataSource repository) {
        // The same repository goes to the superclass and is kept here too, so both work on one
        // data source and one preference store.
        super(repository);
        new MutableLiveData<>();
        this.boolEvent2 = new MutableLiveData<>();
        new MediatorLiveData<>();
        this.locationText = new MutableLiveData<>();
        this.userResultEvent = new MediatorLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        this.actionTaskEvent = new MutableLiveData<>();
        this.addressLiveData = new MutableLiveData<>();
        this.boolEvent = new MutableLiveData<>();
        this.storeLiveData = new MutableLiveData<>();
        this.infoText = new MutableLiveData<>();
        this.addressResult = new MutableLiveData<>();
        this.selectedAddress = new MutableLiveData<>();
        this.locationLiveData = new MutableLiveData<>();
        this.productEvent = new MediatorLiveData<>();
        this.failureEvent = new MediatorLiveData<>();
        this.homeWidgetsEvent = new MutableLiveData<>();
        this.loadingEvent = new MutableLiveData<>();
        this.userListLive = new MutableLiveData<>();
        this.storeResultLive = new MediatorLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        this.rawLive = new MutableLiveData<>();
        this.pendingOrderEvent = new MediatorLiveData<>();
        this.kfCareUrlEvent = new MutableLiveData<>();
        this.priceConfigEvent = new MutableLiveData<>();
        this.orderInfoEvent = new MediatorLiveData<>();
        this.nativeDisplayEvent = new MutableLiveData<>();
        this.loyaltyCheckEvent = new MutableLiveData<>();
        this.ctCheckEvent = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.nutritionLive = new MutableLiveData<>();
        new MediatorLiveData<>();
        this.marketingEvent = new MediatorLiveData<>();
        this.repository = repository;
    }

    /**
     * Sends two events under the given screen name: localisationStart labelled with the pickup
     * order type derived from label, then selectOrdertype carrying the type derived from
     * orderType.
     */
    public static void trackLocalisationStart(String label, String orderType, String screenName) {
        Bundle bundle = BundleBuilder.create("EventCategory", "localisation", "EventAction", "localisationStart");
        bundle.putString("EventLabel", AnalyticsEvents.toPickupOrderType(label));
        AnalyticsEvents.sendEvent(bundle, "localisationStart", screenName);
        String pickupOrderType = AnalyticsEvents.toPickupOrderType(orderType);
        Bundle orderTypeBundle = BundleBuilder.create("EventCategory", "order_type", "EventAction", "selectOrdertype");
        // A null or empty mapped order type is sent as "" rather than left out, so the key is
        // always present.
        orderTypeBundle.putString("order_type", StringUtils2.isNullOrEmpty(pickupOrderType) ? "" : pickupOrderType);
        AnalyticsEvents.sendEvent(orderTypeBundle, "selectOrdertype", screenName);
    }

    /**
     * When the loyalty check is required, it passes only if CTManager already holds a loyalty
     * model and that model says the user qualifies; with no model yet the result is false. When
     * the check is not required the result is true.
     */
    public static boolean isLoyaltyCheckPassed() {
        if (LoyaltyPrefManager.Instance.instance.isCTCheckRequired()) {
            CTCheckLoyaltyModel model = CTManager.Holder.INSTANCE.loyaltyModel;
            return model != null && model.isUserQualified();
        }
        return !LoyaltyPrefManager.Instance.instance.isCTCheckRequired();
    }

    /**
     * Works in place on dto: for each large banner widget it sets every medium's auto-scroll time
     * and drops media outside their time slot. Video media are measured by reading the remote
     * file's metadata, which MediaMetadataRetriever does on the calling thread, so each video adds
     * a network round trip to this call.
     */
    public final void applyBannerAutoScrollTimes(HomeWidgetsUiDto dto) {
        ScheduleDataSource repository = this.repository;
        if (dto != null && dto.getHomeWidgets() != null) {
            for (int i = 0; i < dto.getHomeWidgets().size(); i++) {
                HomeWidgets widgets = dto.getHomeWidgets().get(i);
                if (widgets != null && widgets.getHomeWidget() != null
                        && widgets.getHomeWidget().getWidgetType() != null
                        && widgets.getHomeWidget().getWidgetType().equalsIgnoreCase("BANNER_LARGE_305x158")
                        && widgets.getHomeWidget().getMedia() != null) {
                    // The preference holds seconds and is turned into milliseconds; 5 gives 5000
                    // ms, and a missing key gives 0.
                    long autoScrollTime = repository.dataManager.prefManager.preferences
                            .getLong("BANNER_AUTO_SCROLL_TIME", 0L) * 1000L;
                    List<Medium> media = widgets.getHomeWidget().getMedia();
                    CopyOnWriteArrayList<Medium> mediaList;
                    if (media == null) {
                        mediaList = null;
                    } else {
                        // Works on a copy, so the widget's original media list is untouched until
                        // setMedia swaps in the filtered copy.
                        mediaList = new CopyOnWriteArrayList<>(media);
                        ArrayList<Medium> inactiveMedia = new ArrayList<>();
                        for (Medium medium : mediaList) {
                            if (medium.getMediaType().equalsIgnoreCase("video") && !StringUtils2.isNullOrEmpty(medium.getVideoUrl())) {
                                // Videos stay on screen for their own duration plus the configured scroll time
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                // Starts at the plain scroll time, so if reading the duration
                                // fails the video still gets at least the configured time.
                                long scrollTime = autoScrollTime;
                                try {
                                    retriever.setDataSource(PrefManager.getInstance().getMediaBaseUrl() + medium.getVideoUrl(),
                                            new HashMap<String, String>());
                                    // The duration comes back as milliseconds in a string: 12000
                                    // plus a 5000 ms scroll time gives 17000. A missing duration
                                    // makes parseLong throw, and the catch falls back to the plain
                                    // scroll time.
                                    scrollTime = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) + autoScrollTime;
                                    medium.setAutoScrollTime(scrollTime);
                                } catch (Exception e) {
                                    medium.setAutoScrollTime(scrollTime);
                                } finally {
                                    // Errors from release are swallowed so one video cannot stop
                                    // the rest of the media from being processed.
                                    try {
                                        retriever.release();
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                medium.setAutoScrollTime(autoScrollTime);
                            }
                            // Media whose time slot does not apply are collected and removed only
                            // after the loop, so the list is not changed while it is being walked.
                            if (!AppHelper.applyMediumTimeSlot(medium)) {
                                inactiveMedia.add(medium);
                            }
                        }
                        if (!inactiveMedia.isEmpty()) {
                            for (Medium medium : inactiveMedia) {
                                mediaList.remove(medium);
                            }
                        }
                        inactiveMedia.clear();
                    }
                    // The widget now holds only the media inside their time slot, each with its
                    // scroll time set.
                    widgets.getHomeWidget().setMedia(mediaList);
                    if (i < dto.getHomeWidgets().size()) {
                        dto.getHomeWidgets().set(i, widgets);
                    }
                }
            }
        }
    }

    /**
     * Records the cart icon tap with both analytics trackers, attaching the saved address to the
     * first.
     */
    public final void trackViewCartClick() {
        AnalyticsEvents.INSTANCE.trackViewCartClick("Home", repository.dataManager.prefManager.getSavedAddress());
        AnalyticsTracker.Companion.trackHomeClick("cart_icon", "ClickedOnViewCart", null, null, null, "Home", null);
    }

    /**
     * Synchronized so two callers cannot apply displays to the shared homeWidgetsDto at once. It
     * applies only for country code "EGY", with a loaded DTO and a non-empty list, and returns
     * whether NativeDisplayManager was called.
     */
    public final synchronized boolean applyNativeDisplay(ArrayList<ICTNativeModel> list) {
        if (PrefManager.getCountryCode().equalsIgnoreCase("EGY") && homeWidgetsDto != null && list != null && list.size() > 0) {
            NativeDisplayManager manager = NativeDisplayManager.Holder.INSTANCE;
            String languageCode = PrefManager.getLanguageCode();
            HomeWidgetsUiDto dto = homeWidgetsDto;
            manager.applyNativeDisplays(languageCode, dto, list);
            return true;
        }
        return false;
    }

    /**
     * Applies only to a logged-in, non-guest user (isGuest preference 0) with A/B configs present.
     * In the "Deals_Redirection" config, the first case whose range pattern matches the whole
     * saved location decides: an ABTest event is logged with that case's name, and the result is
     * true only for test type "B". For example, range "Cairo.*" matches location "Cairo East",
     * while "Cairo" alone does not, since Pattern.matches needs a full match. If no case matches,
     * the result is false.
     */
    public final boolean isDealsRedirectionEnabled() {
        List<AbTestConfig> configs = PrefManager.getInstance().getAbTestConfigs();
        AppComponent dataManager = repository.dataManager;
        if (dataManager.prefManager.isLoggedIn() && configs != null) {
            PrefManager prefManager = dataManager.prefManager;
            if (prefManager.preferences.getInt("isGuest", 0) == 0) {
                for (AbTestConfig config : configs) {
                    if (config.getName().equalsIgnoreCase("Deals_Redirection") && config.getCasesList() != null) {
                        for (TestCases cases : config.getCasesList()) {
                            if (cases != null && !TextUtils.isEmpty(cases.getRange()) && !TextUtils.isEmpty(prefManager.getLocation())
                                    && Pattern.matches(cases.getRange(), prefManager.getLocation())) {
                                Bundle bundle = BundleBuilder.create("TestName", "Deals_Redirection");
                                bundle.putString("TestVariant", cases.getName());
                                AnalyticsEvents.sendEvent(bundle, "ABTest", "Home");
                                return cases.getTestType().equalsIgnoreCase("B");
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empties the selected location and then resets the repository's session.
     */
    public final void resetSelectedLocation() {
        ScheduleDataSource repository = this.repository;
        repository.dataManager.prefManager.setSelectedLocation("");
        repository.resetSession();
    }

    /**
     * Sends the side-menu close tap to both analytics trackers.
     */
    public final void trackSideMenuClose() {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", "SideMenuClose");
        bundle.putString("EventAction", "ClickedOnSideMenu");
        AnalyticsEvents.sendEvent(bundle, "ClickedOnHome", "SideMenu");
        AnalyticsTracker.Companion.trackSideMenuClick("side_menu_close");
    }

    /**
     * Logs the deeplink tap with the current order type and saved address, then sends a
     * clicked_deeplink event to the second tracker.
     */
    public final void trackDeeplinkClick(String deeplink) {
        AppComponent dataManager = repository.dataManager;
        SavedAddress address = dataManager.prefManager.getSavedAddress();
        AnalyticsEvents.trackDeeplink(null, null, null, "Home", dataManager.prefManager.getOrderType(), address, deeplink, "clicked_deeplink", "");
        AnalyticsTracker.trackDeeplinkClicked("clicked_deeplink", null, deeplink, null, null, null, "home");
    }

    /**
     * Sends the Offers side-menu tap as a side-menu click, a viewHomePageOffer event and a
     * sub-part event.
     */
    public final void trackOffersClick() {
        AnalyticsEvents.INSTANCE.trackSideMenuClick("Offers");
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", "viewHomePageOffer");
        bundle.putString("EventCategory", "Offers");
        bundle.putString("EventLabel", "SideMenu");
        AnalyticsEvents.sendEvent(bundle, "viewHomePageOffer", "SideMenu");
        AnalyticsTracker.Companion.trackSideMenuSubpart("Offers");
    }

    /**
     * The basic scan event is always sent; the detailed scan_qr event with store and city fields
     * is sent only when a store is known.
     */
    public final void trackQrScan(String qrPromoCode, String couponCode, Store currentStore, String qrCodeValidationStatus) {
        AnalyticsEvents.INSTANCE.trackScanQr(qrPromoCode, null, couponCode, null, 0, "Home");
        if (currentStore != null) {
            int storeId = currentStore.getStoreId();
            String storeNameLocalized = currentStore.getLocalizedName();
            int cityId = currentStore.getCityId();
            String cityNameLocalized = currentStore.getLocalizedAddress();
            HashMap map = MapBuilder.of("event_action", couponCode);
            // Null names and codes go out as "" so every key in the event has a value.
            map.put("event_category", qrPromoCode == null ? "" : qrPromoCode);
            map.put("deeplink", AnalyticsTracker.deeplink);
            map.put("qr_validation", qrCodeValidationStatus);
            map.put("view_kiosk_sheet", Boolean.TRUE);
            map.put("order_type", AnalyticsTracker.Companion.getOrderTypeFromServices(null));
            map.put("store_id", storeId);
            map.put("store_name", storeNameLocalized == null ? "" : storeNameLocalized);
            map.put("city_id", cityId);
            map.put("city_name", cityNameLocalized == null ? "" : cityNameLocalized);
            map.put("coupon_name", "");
            map.put("item_name", "");
            map.put("item_id", 0);
            map.put("source", "In App");
            TreasureDataManager.trackEvent(8, "scan_qr", "home", map);
        }
    }

    /**
     * Only titles matching the localized terms or privacy strings, compared without case, are
     * tracked; any other title, or a null or empty one, sends nothing.
     */
    public final void trackSideMenuPage(String screenTitle) {
        if (!StringUtils2.isNullOrEmpty(screenTitle)) {
            boolean isFromTc = screenTitle.equalsIgnoreCase(App.appContext.getString(com.kfc.egypt.R.string.terms_condition));
            AnalyticsTracker.Companion analyticsTracker = AnalyticsTracker.Companion;
            if (isFromTc) {
                AnalyticsEvents.INSTANCE.trackSideMenuClick("T&C");
                analyticsTracker.trackSideMenuSubpart("T&C");
            } else if (screenTitle.equalsIgnoreCase(App.appContext.getString(com.kfc.egypt.R.string.privacy_policy))) {
                AnalyticsEvents.INSTANCE.trackSideMenuClick("PRIVACY");
                analyticsTracker.trackSideMenuSubpart("PRIVACY");
            }
        }
    }

    /**
     * Asks the API for the address at the given coordinates. The call runs asynchronously, so the
     * LiveData returned, new for each call, gets its value only when GeoCoderCallback handles the
     * response.
     */
    public final MutableLiveData<AddressLookupResult> fetchNearbyStores(double lat, double lng) {
        ScheduleDataSource repository = this.repository;
        MutableLiveData<AddressLookupResult> storeResultLiveData = new MutableLiveData<>();
        AppComponent dataManager = repository.dataManager;
        ApiManager2 apiManager = ApiManager2.getInstance();
        // lat and lng are sent as String.valueOf gives them, so 30.5 and 31.25 give "30.5" and "31.25".
        apiManager.getAddress(String.valueOf(lat), String.valueOf(lng)).enqueue(new GeoCoderCallback(repository, storeResultLiveData));
        return storeResultLiveData;
    }

    /**
     * Builds a new header map on each call, with the current language, country and user agent;
     * dark mode is sent as "1" or "0".
     */
    public final Map<String, String> getWebViewHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("language", PrefManager.getLanguageCode());
        headers.put("brand", "ACME");
        headers.put("country", repository.getCountry());
        headers.put("is-dark-mode", AppHelper.isDarkMode() ? "1" : "0");
        headers.put("User-Agent", AppHelper.getUserAgent());
        return headers;
    }

    /**
     * A cached menu config is used while the current time in milliseconds is at or before its
     * expiry time, and the chain goes straight on to loadPriceConfig. Otherwise the config is
     * requested again for the saved store.
     */
    public final void loadMenuConfig() {
        ScheduleDataSource repository = this.repository;
        MenuConfigModel configModel = repository.getMenuConfig();
        if (configModel != null) {
            long expiryTime = configModel.getExpiryTime().longValue();
            if (Calendar.getInstance().getTimeInMillis() <= expiryTime) {
                loadPriceConfig();
                return;
            }
        }
        AppComponent dataManager = repository.dataManager;
        SavedAddress savedAddress = dataManager.prefManager.getSavedAddress();
        // The store id comes from the saved store first, then from the saved delivery address, and
        // is 0 when neither exists.
        int storeId = savedAddress != null && savedAddress.getStore() != null ? savedAddress.getStore().getStoreId()
                : savedAddress != null && savedAddress.getAddress() != null ? savedAddress.getAddress().getStoreId() : 0;
        new DPODAdpRepo(dataManager.getApiClient()).hitMenuConfigDetailApi(storeId, repository.getDeliveryMode(savedAddress), new MenuConfigDetailCallback(this));
    }

    /**
     * If the config enables the care page and has a web URL, "?skipSplashScreen=true" is appended
     * and the event is set at once; setValue means this branch must run on the main thread.
     * Otherwise the URL is fetched, and KfCareUrlCallback writes to the same LiveData.
     */
    public final void loadKfCareUrl() {
        MutableLiveData<Event<String>> kfCareUrl = kfCareUrlEvent;
        AppComponent dataManager = repository.dataManager;
        ConfigHolder configManager = dataManager.configHolder;
        if (configManager != null && configManager.getConfig() != null && dataManager.configHolder.getConfig().getConfigModel().isUseKFCareConfig()
                && !StringUtils2.isNullOrEmpty(dataManager.configHolder.getConfig().getConfigModel().getKfCareWebUrl())) {
            String kfCareWebUrl = dataManager.configHolder.getConfig().getConfigModel().getKfCareWebUrl().concat("?skipSplashScreen=true");
            kfCareUrl.setValue(new Event<>(kfCareWebUrl));
        } else {
            new OrderAdpRepo(dataManager.getApiClient()).getKFCCareUrl(new KfCareUrlCallback(kfCareUrl));
        }
    }

    /**
     * Returns a new LiveData on each call. If a saved address is still within the cache duration,
     * nothing is loaded and the LiveData stays empty.
     */
    public final MutableLiveData<Address> requestLocationUpdates(android.location.Location location) {
        ScheduleDataSource repository = this.repository;
        MutableLiveData<Address> addressResultLiveData = new MutableLiveData<>();
        SavedAddress savedAddress = repository.dataManager.prefManager.getSavedAddress();
        if (savedAddress != null) {
            long time = savedAddress.getTime();
            // A saved address that is still valid is kept
            if (!DimensionUtils.hasHoursElapsed(repository.getCacheDuration(), time)) {
                return addressResultLiveData;
            }
        }
        AddressLoadCallable callable = new AddressLoadCallable(repository);
        // The load runs on the IO scheduler with no observeOn, so AddressResultConsumer also runs
        // on an IO thread. Errors go to RxJava's global error handler because no error consumer is
        // given.
        Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io());
        AddressResultConsumer consumer = new AddressResultConsumer(repository, location, addressResultLiveData);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, onError);
        single.subscribe(observer);
        // Registered with the repository's disposables, so onCleared cancels a load still running.
        repository.disposables.add(observer);
        return addressResultLiveData;
    }

    public final String getPrivacyPolicyUrl() {
        // The stored base URL, or the built-in default, must end with a slash, as the default
        // does, because the path is appended directly.
        return repository.dataManager.prefManager.preferences.getString("base_url", "https://prod-api.foodorder.example/") + "user-service/privacy-policy";
    }

    /**
     * Registers the store with order type "QR" when it came from a scan and "DEFAULT" otherwise;
     * the LiveData returned, new per call, is filled by RegisterStoreCallback.
     */
    public final MutableLiveData registerStore2(Store store, boolean fromQr) {
        ScheduleDataSource repository = this.repository;
        MutableLiveData result = new MutableLiveData<>();
        String orderType = fromQr ? "QR" : "DEFAULT";
        new AddressADPRepo(repository.dataManager.getApiClient()).registerStore(store, orderType, new RegisterStoreCallback(repository, store, result));
        return result;
    }

    /**
     * Subtypes from every address-type config are pooled, and the first one that is visible,
     * enabled and of the saved address's kind decides. The kind is "DELIVERY" when an address is
     * saved, otherwise the store's subtype, otherwise "STORE". When no subtype matches, the saved
     * address is left as it is.
     */
    public final void restoreSavedAddress(boolean trackEvent) {
        ScheduleDataSource repository = this.repository;
        SavedAddress savedAddress = repository.getSavedAddress();
        if (savedAddress != null) {
            List<AddressTypeConfig> addressTypeConfigs = PrefManager.getInstance().getAddressTypeConfigs();
            ArrayList addressSubTypes = new ArrayList<>();
            if (addressTypeConfigs != null && addressTypeConfigs.size() > 0) {
                for (int i = 0; i < addressTypeConfigs.size(); i++) {
                    if (addressTypeConfigs.get(i).getSubType() != null && addressTypeConfigs.get(i).getSubType().size() > 0) {
                        addressSubTypes.addAll(addressTypeConfigs.get(i).getSubType());
                    }
                }
                if (addressSubTypes.size() > 0) {
                    for (int i = 0; i < addressSubTypes.size(); i++) {
                        if (((AddressSubType) addressSubTypes.get(i)).getType()
                                .equalsIgnoreCase(savedAddress.getAddress() != null ? "DELIVERY"
                                : savedAddress.getStore() != null ? savedAddress.getStore().getAddressSubType() : "STORE")
                                && ((AddressSubType) addressSubTypes.get(i)).isVisible()
                                && ((AddressSubType) addressSubTypes.get(i)).isEnable()) {
                            long time = savedAddress.getTime();
                            // Within the cache duration the address is published; once it has
                            // expired the saved address is cleared instead, and either way only
                            // the first matching subtype is acted on.
                            if (!DimensionUtils.hasHoursElapsed(repository.getCacheDuration(), time)) {
                                applyDeliveryAddress(savedAddress);
                                if (trackEvent) {
                                    String countryCode = PrefManager.getCountryCode();
                                    try {
                                        // Failures while clearing the native displays are ignored
                                        // so the store event is still sent.
                                        CTManager.Holder.INSTANCE.nativeDisplays.clear();
                                    } catch (Exception e) {
                                    }
                                    // Store saves report the store id, name and subtype as order
                                    // type; address saves report the address's store id with
                                    // "DELIVERY".
                                    HashMap map = MapBuilder.of("Country", countryCode, "ScreenName", "Home");
                                    if (savedAddress.getStore() != null) {
                                        map.put("StoreId", savedAddress.getStore().getStoreId());
                                        map.put("Store Name", savedAddress.getStore().getLocalizedName());
                                        map.put("OrderType", savedAddress.getStore().getAddressSubType());
                                    } else if (savedAddress.getAddress() != null) {
                                        map.put("StoreId", savedAddress.getAddress().getStoreId());
                                        map.put("OrderType", "DELIVERY");
                                    }
                                    App.cleverTapApi.pushEvent("Store Location", map);
                                    AnalyticsEvents2.trackHomeLoyaltyCheck(savedAddress);
                                }
                                return;
                            }
                            repository.dataManager.prefManager.clearSavedAddress();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing the previous source first keeps an older request from feeding orderInfoEvent after
     * a newer one is made.
     */
    public final void loadOrderFeedback() {
        MediatorLiveData<Event<OrderInfo>> orderInfo = orderInfoEvent;
        orderInfo.removeSource(orderListEvent);
        ScheduleDataSource repository = this.repository;
        MutableLiveData liveData = new MutableLiveData<>();
        new OrderAdpRepo(repository.dataManager.getApiClient()).getOrderFeedbackList(1, 0, "reorder", new ResultLiveDataListener2(1, liveData));
        this.orderListEvent = liveData;
        orderInfo.addSource(liveData, new OrderInfoConsumer(this, 2));
    }

    /**
     * Returns the saved location only when the repository has a location, the stored text is
     * non-empty and a delivery address exists; otherwise "".
     */
    public final String getSelectedAddressText() {
        ScheduleDataSource repository = this.repository;
        if (repository.hasLocation()) {
            AppComponent dataManager = repository.dataManager;
            if (!StringUtils2.isNullOrEmpty(dataManager.prefManager.getLocation())) {
                PrefManager prefManager = dataManager.prefManager;
                if (prefManager.hasDeliveryAddress()) {
                    return prefManager.getLocation();
                }
            }
        }
        return "";
    }

    /**
     * Synchronized so two calls cannot start their requests at the same time. The category id
     * comes from preferences, with a built-in default when none is stored.
     */
    public final synchronized void loadHomeWidgets(String priceConfig) {
        int categoryId = repository.dataManager.prefManager.preferences.getInt("HOME_CATEGORY_ID", 395);
        Observable<Result<List<MenuPriceModel>>> priceApiObservable = new DPODAdpRepo(repository.dataManager.getApiClient()).hitMenuPriceApi(priceConfig, categoryId);
        HomeAdpRepo homeAdpRepo = new HomeAdpRepo(repository.dataManager.getApiClient());
        Observable<Result<HomeResponse>> homeWidgetsApiObservable = homeAdpRepo.hitHomeWidgetsApi("ACME", getLanguage(), repository.getCurrentTimeUtc());
        Scheduler ioScheduler = Schedulers.io();
        // zip pairs the price and home responses and emits only once both have arrived. Both calls
        // run on the IO scheduler. A failure in either reaches onError, which posts a failure with code 1000.
        Observable.zip(priceApiObservable.subscribeOn(ioScheduler), homeWidgetsApiObservable.subscribeOn(ioScheduler), new AppServices()::apply).subscribe(new Observer() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(Throwable e) {
                // Any error in either request is reported as a failure with code 1000, like an
                // incomplete response.
                FailureResponse model = new FailureResponse();
                model.setCode(1000);
                HomeViewModel.this.getFailureLiveData().postValue(new Event<>(model));
            }

            @Override
            public final void onNext(Object o) {
                // AppServices combines the two results into one MenuPriceModelListWithHome. Both
                // results and both data payloads must be non-null, or failure 1000 is posted.
                MenuPriceModelListWithHome priceWithHome = (MenuPriceModelListWithHome) o;
                if (priceWithHome.getMenuPriceModelListResult() != null && priceWithHome.getMenuPriceModelListResult().getData() != null
                        && priceWithHome.getHomeResponseResult() != null && priceWithHome.getHomeResponseResult().getData() != null) {
                    ScheduleDataSource dataSource = HomeViewModel.this.repository;
                    HomeResponse homeResponse = (HomeResponse) priceWithHome.getHomeResponseResult().getData();
                    List<MenuPriceModel> menuPriceModels = (List) priceWithHome.getMenuPriceModelListResult().getData();
                    HomeWidgetsUiDto widgetUiDto;
                    int index;
                    // The widget list is built and cached while holding the repository's lock.
                    synchronized (dataSource) {
                        widgetUiDto = new HomeWidgetsUiDto();
                        ArrayList<HomeWidgets> widgetsList = new ArrayList<>();
                        index = 0;
                        // Null widget entries are skipped. Each product's price is filled in place
                        // from the price list before the widget is wrapped with the response's
                        // language and country and the widget's own sequence.
                        for (int i = 0; i < homeResponse.getHomeWidgets().size(); i++) {
                            HomeWidgets widgets = new HomeWidgets();
                            HomeJsonData widgetData = (HomeJsonData) homeResponse.getHomeWidgets().get(i);
                            if (widgetData == null) {
                                continue;
                            }
                            if (widgetData != null && widgetData.getProducts() != null && widgetData.getProducts().size() > 0) {
                                for (Product product : widgetData.getProducts()) {
                                    ProductPriceHelper.getInstance().applyPrice(product, menuPriceModels);
                                }
                            }
                            widgets.setHomeWidget(widgetData);
                            widgets.setLanguage(homeResponse.getLanguage());
                            widgets.setCountry(homeResponse.getCountry());
                            widgets.setSequence(widgetData.getSequence());
                            widgetsList.add(widgets);
                        }
                        widgetUiDto.setHomeWidgets(widgetsList);
                        // An empty response leaves the previously cached widget list in
                        // configHolder.
                        if (widgetsList.size() > 0) {
                            dataSource.dataManager.configHolder.homeWidgets = widgetsList;
                        }
                    }
                    // Only the first large banner is filtered down to the media inside their time slot
                    if (widgetUiDto.getHomeWidgets() != null) {
                        for (int i = 0; i < widgetUiDto.getHomeWidgets().size(); i++) {
                            if (widgetUiDto.getHomeWidgets().get(i).getHomeWidget().getWidgetType()
                                    .equalsIgnoreCase("BANNER_LARGE_305x158")
                                    && widgetUiDto.getHomeWidgets().get(i).getHomeWidget().getMedia() != null
                                    && widgetUiDto.getHomeWidgets().get(i).getHomeWidget().getMedia().size() > 0) {
                                ArrayList<Medium> list = new ArrayList<>();
                                // For example, a banner with three media where the middle one is
                                // outside its slot ends with a list of two.
                                for (; index < widgetUiDto.getHomeWidgets().get(i).getHomeWidget().getMedia()
                                        .size(); index++) {
                                    if (AppHelper.applyMediumTimeSlot(LayoutInflaterUtil.getMediaAt(widgetUiDto.getHomeWidgets().get(i), index))) {
                                        list.add(LayoutInflaterUtil.getMediaAt(widgetUiDto.getHomeWidgets().get(i), index));
                                    }
                                }
                                widgetUiDto.getHomeWidgets().get(i).getHomeWidget().setMedia(list);
                                break;
                            }
                        }
                    }
                    HomeViewModel viewModel = HomeViewModel.this;
                    MutableLiveData<Event<HomeWidgetsUiDto>> widgetsEvent = viewModel.homeWidgetsEvent;
                    // Stops a mapping still running for an earlier load, so it cannot deliver
                    // after this newer one.
                    Disposable previousDisposable = viewModel.homeDisposable;
                    if (previousDisposable != null && !previousDisposable.isDisposed()) {
                        viewModel.homeDisposable.dispose();
                    }
                    WidgetsMapper mapper = new WidgetsMapper(viewModel, widgetUiDto);
                    // WidgetsMapper runs on the IO scheduler and the result is observed on the
                    // main thread; CallbackCompletableObserver takes the error handler first, so
                    // CompletableSubscriber gets errors and WidgetsConsumer runs on completion.
                    Completable completable = Completable.fromAction(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    WidgetsConsumer consumer = new WidgetsConsumer(viewModel, widgetUiDto, widgetsEvent);
                    CompletableSubscriber subscriber = new CompletableSubscriber();
                    CallbackCompletableObserver instance = new CallbackCompletableObserver(subscriber, consumer);
                    completable.subscribe(instance);
                    viewModel.homeDisposable = instance;
                    viewModel.disposables.add(instance);
                    // The built DTO is posted right away, without waiting for the mapping to
                    // finish.
                    HomeViewModel.this.homeWidgetsEvent.postValue(new Event<>(widgetUiDto));
                } else {
                    FailureResponse model = new FailureResponse();
                    model.setCode(1000);
                    HomeViewModel.this.getFailureLiveData().postValue(new Event<>(model));
                }
            }

            @Override
            public final void onSubscribe(Disposable d) {
                HomeViewModel.this.disposables.add(d);
            }
        });
    }

    /**
     * A cached price config passed by SettingsProvider goes straight to loadHomeWidgets. Otherwise
     * the menu config is requested for the saved store, with the same store id fallback as
     * loadMenuConfig, and MenuConfigCallback is handed this view model.
     */
    public final void loadPriceConfig() {
        ScheduleDataSource repository = this.repository;
        PriceConfigModel priceConfigModel = repository.getPriceConfig();
        if (priceConfigModel != null && new SettingsProvider(repository.dataManager).isPriceConfigValid(priceConfigModel)) {
            loadHomeWidgets(priceConfigModel.getPriceConfig());
        } else {
            SavedAddress savedAddress = repository.dataManager.prefManager.getSavedAddress();
            int storeId = savedAddress != null && savedAddress.getStore() != null ? savedAddress.getStore().getStoreId()
                    : savedAddress != null && savedAddress.getAddress() != null ? savedAddress.getAddress().getStoreId() : 0;
            new DPODAdpRepo(repository.dataManager.getApiClient()).hitMenuConfigApi(storeId, repository.getDeliveryMode(savedAddress), new MenuConfigCallback(this));
        }
    }

    public final void refreshStoreOpenState() {
        // setValue means this must be called on the main thread.
        storeOpenState.setValue(repository.dataManager.prefManager.isStoreOpen());
    }

    /**
     * Types are matched with case here: "favourite" gives category 100 and item -1, "product"
     * takes both ids from the action, "category" and "reward_all_offer" use the action id as the
     * category, and any other type leaves both at -1. "deeplink" is then checked without case and
     * built from the link instead of the ids. The link is always stored as the video URL, and the
     * category id is set again afterwards.
     */
    public final void handleCtaAction(CtaAction action, LoyaltyExtraRewardData rewardData) {
        if (action != null) {
            int categoryId = -1;
            int itemId = -1;
            switch (action.getType()) {
                case "favourite":
                    categoryId = 100;
                    break;
                case "product":
                    itemId = action.getId();
                    categoryId = action.getCategoryId();
                    break;
                case "category":
                    categoryId = action.getId();
                    break;
                case "reward_all_offer":
                    categoryId = action.getId();
                    break;
                default:
                    break;
            }
            ActionTaskData taskData;
            if (action.getType().equalsIgnoreCase("deeplink")) {
                taskData = new ActionTaskData(action.getType(), action.getLink());
            } else {
                taskData = new ActionTaskData(action.getType(), categoryId, itemId);
            }
            taskData.setVideoUrl(action.getLink());
            taskData.setCategoryId(categoryId);
            taskData.setLoyaltyExtraRewardData(rewardData);
            actionTaskEvent.setValue(new Event<>(taskData));
        }
    }

    public final void logMediumImpression(Medium item, HomeWidgets model) {
        if (item != null && model != null) {
            item.getSequence();
            item.getMediaUrl();
            model.getId();
            model.getHomeWidget().getWidgetType();
        }
    }

    /**
     * mediumItem must not be null, as it is read in every path. The select_promotion event is sent
     * only with a widget model, while the select_banner event is always sent, with "" for any
     * missing title, id, creative or widget type.
     */
    public final void trackBannerClick(Medium mediumItem, HomeWidgets homeWidgetsModel) {
        if (homeWidgetsModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("promotion_name", homeWidgetsModel.getHomeWidget().getTitle());
            if (mediumItem.getAction() != null) {
                bundle.putString("promotion_id", String.valueOf(mediumItem.getAction().getId()));
            } else {
                bundle.putString("promotion_id", String.valueOf(0));
            }
            bundle.putString("creative_name", !StringUtils2.isNullOrEmpty(mediumItem.getMediaUrl()) ? mediumItem.getMediaUrl() : mediumItem.getThumb());
            bundle.putString("location_id", homeWidgetsModel.getHomeWidget().getWidgetType());
            AnalyticsEvents.sendEvent(bundle, "select_promotion", "Home");
        }
        HashMap mediumItemParams = AnalyticsTracker.Companion.mediumParams(mediumItem);
        HashMap itemDetailsMap = new HashMap<>();
        itemDetailsMap.put("item_details", mediumItemParams);
        HomeJsonData homeWidget;
        String title;
        if (homeWidgetsModel == null || (homeWidget = homeWidgetsModel.getHomeWidget()) == null || (title = homeWidget.getTitle()) == null) {
            title = "";
        }
        itemDetailsMap.put("promotion_name", title);
        CtaAction action = mediumItem.getAction();
        String promotionId = action != null ? Integer.valueOf(action.getId()).toString() : "";
        itemDetailsMap.put("promotion_id", promotionId);
        String creativeName = mediumItem.getMediaUrl();
        // The creative falls back to the thumbnail when the media URL is null or empty, and to ""
        // when the thumbnail is null too.
        if (creativeName == null || creativeName.length() <= 0) {
            creativeName = mediumItem.getThumb();
            if (creativeName == null) {
                creativeName = "";
            }
        }
        itemDetailsMap.put("creative_name", creativeName);
        String locationId = "";
        if (homeWidgetsModel != null) {
            HomeJsonData widgetData = homeWidgetsModel.getHomeWidget();
            if (widgetData != null) {
                String widgetType = widgetData.getWidgetType();
                if (widgetType != null) {
                    locationId = widgetType;
                }
            }
        }
        itemDetailsMap.put("location_id", locationId);
        itemDetailsMap.put("order_type", AnalyticsTracker.Companion.getOrderTypeFromServices(null));
        String to = mediumItem.getTo();
        // A banner counts as limited-time when its "to" value is non-empty, and only then is the
        // extra lto_product_clicked event sent below.
        itemDetailsMap.put("is_lto", to != null && to.length() > 0);
        itemDetailsMap.put("position", mediumItem.getSequence());
        TreasureDataManager.trackEvent(8, "select_banner", "home", itemDetailsMap);
        try {
            String ltoTo = mediumItem.getTo();
            if (ltoTo != null && ltoTo.length() != 0) {
                HashMap ltoParams = AnalyticsTracker.Companion.mediumParams(mediumItem);
                HashMap ltoMap = new HashMap<>();
                ltoMap.put("item_details", ltoParams);
                ltoMap.put("product_details", ltoParams);
                TreasureDataManager.trackEvent(8, "lto_product_clicked", "home", ltoMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCleared() {
        // Clears the app-wide native display list, then disposes the repository's and this class's
        // subscriptions before the superclass cleanup.
        CTManager.Holder.INSTANCE.nativeDisplays.clear();
        ScheduleDataSource repository = this.repository;
        CompositeDisposable compositeDisp = repository.disposables;
        if (compositeDisp != null && !compositeDisp.isDisposed()) {
            repository.disposables.dispose();
        }
        CompositeDisposable ownDisposables = disposables;
        if (ownDisposables != null && !ownDisposables.isDisposed()) {
            disposables.dispose();
        }
        super.onCleared();
    }

    /**
     * savedAddress must be non-null, and values are published with setValue, so this must run on
     * the main thread.
     */
    public final void applyDeliveryAddress(SavedAddress savedAddress) {
        // Delivery type 2 uses the address, 1 and 5 (drive-thru) the store, and 3 the confirmed
        // location. Type 4 uses the store only while the repository reports it available, and
        // otherwise the saved address is cleared. Any other type, or a missing part, publishes nothing.
        if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
            addressLiveData.setValue(savedAddress.getAddress());
        } else {
            int deliveryType = savedAddress.getDeliveryType();
            MutableLiveData<Store> storeLive = this.storeLiveData;
            if ((deliveryType == 1 || deliveryType == 5) && savedAddress.getStore() != null) {
                storeLive.setValue(savedAddress.getStore());
            } else if (savedAddress.getDeliveryType() == 3 && savedAddress.getConfirmedLocation() != null) {
                locationLiveData.setValue(savedAddress.getConfirmedLocation());
            } else if (savedAddress.getDeliveryType() == 4 && savedAddress.getStore() != null) {
                ScheduleDataSource repository = this.repository;
                if (repository.isStoreAvailable()) {
                    storeLive.setValue(savedAddress.getStore());
                } else {
                    // Clearing the saved address means a later restoreSavedAddress finds nothing
                    // to restore for an unavailable store.
                    repository.dataManager.prefManager.clearSavedAddress();
                }
            }
        }
    }

    /**
     * Each call creates a new LiveData for the request and adds it as a source of marketingEvent,
     * where LiveDataObserver handles the result.
     */
    public final void updateMarketingConsent(MarketingConsentStatus marketingConsentStatus) {
        marketingLoading.setValue(Boolean.TRUE);
        MediatorLiveData<Event<Marketing>> marketingEventLive = marketingEvent;
        ScheduleDataSource repository = this.repository;
        MutableLiveData liveData = new MutableLiveData<>();
        new MarketingConsentRepo(repository.dataManager.getApiClient()).changesMarketingConsent(marketingConsentStatus, new MarketingConsentCallback(liveData));
        marketingEventLive.addSource(liveData, new LiveDataObserver(this, 2));
    }

    /** Whether sign-in goes through the second login flow. */
    public final boolean isAmrEnabled() {
        return repository.dataManager.prefManager.isAmrEnabled();
    }

    public final void incrementNotificationPermissionCount() {
        SharedPreferences preferences = repository.dataManager.prefManager.preferences;
        // The count starts at 0 when unset and grows by one per call, so 2 becomes 3; apply writes
        // the new value asynchronously.
        int count = preferences.getInt("noti_permission_count", 0);
        preferences.edit().putInt("noti_permission_count", count + 1).apply();
    }

    /** Whether the user turned the notification permission request down for good; the request is then no longer shown. */
    public final void setIsNotificationRequestCancelledForever(Boolean cancelled) {
        // Stored under "noti_request_cancelled_forever" and applied asynchronously.
        repository.dataManager.prefManager.preferences.edit().putBoolean("noti_request_cancelled_forever", cancelled).apply();
    }

    /** Files the screen's events under this name (the repository's event category). */
    public void setScreenName(String screenName) {
        repository.eventCategory = screenName;
    }

    /** The locality of the user's location, each time it changes. */
    public final MutableLiveData<String> localityLiveData = new MutableLiveData<>();
    /** The inbox's unread message count, shown by the home screen's bell. */
    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
}
