package com.sydevan.me;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.security.crypto.MasterKey;
import androidx.work.Configuration;

import java.io.IOException;
import java.security.GeneralSecurityException;

import java.util.HashMap;
import java.util.Locale;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.DeviceIdProvider;
import app.core.common.shared.support.util.KoinStartInit;
import app.core.common.shared.support.util.PersonalizeState;

import com.app.ridertrackinglibrary.entity.EnvironmentData;
import com.app.ridertrackinglibrary.entity.ThemeMode;
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer;
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig;
import com.kfc.egypt.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.torlevex.api.network.ADPDataManager;
import com.app.ridertrackinglibrary.utils.initializesdk.UpdateSDKConfig;
import com.app.ridertrackinglibrary.utils.initializesdk.UserDataModel;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.gson.Gson;
import com.torlevex.api.model.config.Constants;
import com.torlevex.api.model.config.ThankYouPagePrepTextModel;
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelrolia.sdk.domain.LoyaltySdkManager;
import com.solmeno.domain.SolmeNoSDKManager;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.treasure_data.TreasureDataManager;
import com.sydevan.personalize.sdk.PersonalizeSdk;
import com.torlevex.api.db.DBManager;
import com.torlevex.api.network.NetworkManager;
import com.torlevex.preference.CountryPrefManager;

import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;

/**
 * The Application: sets up what the rest of the app reads through these statics before the
 * launcher screen opens, and follows the process between foreground and background through
 * App_LifecycleAdapter.
 */
public class App extends Application implements LifecycleObserver, Configuration.Provider {
    public static Context appContext;
    public static Context context;
    public static App instance;
    public static FirebaseAnalytics firebaseAnalytics;
    public static CleverTapAPI cleverTapApi;

    /** Hands the rider-tracking SDK the country's current tracking config, language, currency, delivery promise, status texts, payment names, cash-on-delivery id and user agent, and the user with their country and the app's brand. */
    public static void updateRiderTrackingConfig() {
        PrefManager prefs = PrefManager.getInstance();
        Constants constants = AppHelper.getCountryConstants();
        UpdateSDKConfig update = new UpdateSDKConfig(new Locale(PrefManager.getLanguage()),
                new Gson().fromJson(prefs.preferences.getString("ADP_RIDER_TRACKING_CONFIG", null), AdpRiderTrackingConfigModel.class),
                prefs.getDeliveryPromiseSettings(), new Gson().fromJson(prefs.preferences.getString("THANK_YOU_PAGE_PREP_TEXT_MODEL", null), ThankYouPagePrepTextModel.class),
                prefs.getPrimaryPaymentMethodId(), constants == null ? null : constants.getPaymentMethodHashmap(), prefs.getCurrency(), null,
                NetworkManager.HeaderData.INSTANCE.getUserAgent());
        RiderLibraryInitializer.INSTANCE.updateSdkConfigValues(update);
        RiderLibraryInitializer.INSTANCE.updateSdkConfigValues(new UserDataModel(prefs.getUserEmail(), prefs.getUserId(), null, prefs.getUserPhone(),
                prefs.isGuest() ? 1 : 0, PrefManager.getCountry(), null, NetworkManager.HeaderData.INSTANCE.getBrandName(), false, 0, 0, ""));
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The longest delivery instruction that the order details accept, by language. */
    public static int LIMIT_DELIVERY_CHARS(String language) {
        return "ar".equalsIgnoreCase(language) ? 100 : 150;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        CountryPrefManager.getInstance().initPreferences(PrefManager.getInstance().preferences);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appBundleId", getPackageName());
        headers.put("DEFAULT_COUNTRY", "EGY");
        headers.put("DEFAULT_LANGUAGE", "En");
        NetworkManager.HeaderData.INSTANCE.setHeaderMap(headers);
        DBManager.DBInstance.INSTANCE.init(this, configDbDto -> { });
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        registerCheckoutFirebaseApp();
        cleverTapApi = CleverTapAPI.getDefaultInstance(this);
        initSdks();
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            DefaultContextExtKt.startKoin(new KoinStartInit(this, PersonalizeState.INSTANCE));
        } else {
            DefaultContextExtKt.loadKoinModules(PersonalizeState.getModules());
        }
        PersonalizeSdk.INSTANCE.generateBrowserId();
        RiderLibraryInitializer.INSTANCE.initKoin(new SDKConfig(ThemeMode.Default, Locale.getDefault(), "adp", "almp", null, null, null, null,
                new ADPDataManager(), null, null, null, new EnvironmentData(CountryPrefManager.getInstance().getBaseUrl(), "prod", 30, null, false,
                        PrefManager.getInstance().preferences.getString("maps_url", null)),
                10, null, null, ""), this, FirebaseFirestore.getInstance(), firebaseAnalytics);
        updateRiderTrackingConfig(); // a process the system starts (a boot) tracks with the kept user's brand and country
        TreasureDataManager.INSTANCE.init(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Registers the named Firebase project whose Firestore the checkout follows, unless this process has it already. */
    private void registerCheckoutFirebaseApp() {
        for (FirebaseApp app : FirebaseApp.getApps(this)) {
            if (app.getName().equals(CheckOutFragment.FIRESTORE_APP_NAME)) return;
        }
        FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(getString(R.string.checkout_firebase_application_id))
                .setProjectId(getString(R.string.checkout_firebase_project_id)).setApiKey(getString(R.string.checkout_firebase_api_key)).build(),
                CheckOutFragment.FIRESTORE_APP_NAME);
    }

    /** Starts the loyalty and login SDKs with the app's language, country, backend, device and user. */
    private void initSdks() {
        MasterKey masterKey;
        try {
            masterKey = new MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
        NetworkManager.HeaderData header = NetworkManager.HeaderData.INSTANCE;
        String baseUrl = CountryPrefManager.getInstance().getBaseUrl();
        LoyaltySdkManager.INSTANCE.init(this, masterKey, PrefManager.getLanguage(), CountryCodeHelper.getDefaultCountryCode(),
                header.getDefaultCountry(), PrefManager.getInstance().isCdpEnable(), header.getBrandName(), header.getBrandChannel(),
                baseUrl, header.getDefaultCountry(), cleverTapApi, false, header.isSslEnable(), null, 1,
                PrefManager.getInstance().getUserId(), header.getUserAgent());
        HashMap<String, String> solmeNoHeaders = new HashMap<>();
        solmeNoHeaders.put("BASE_URL", baseUrl);
        com.solmeno.data.remote.NetworkManager.HeaderData.INSTANCE.setHeaderMap(solmeNoHeaders);
        SolmeNoSDKManager.INSTANCE.init(this, masterKey, PrefManager.getLanguage(), CountryCodeHelper.getDefaultCountryCode(),
                baseUrl, false, String.valueOf(System.currentTimeMillis()), DeviceIdProvider.getDeviceId(this));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        TreasureDataManager.INSTANCE.startSession();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        TreasureDataManager.INSTANCE.flush();
    }

    /** WorkManager starts on first use with this configuration (the library manifests are not merged in this build). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
