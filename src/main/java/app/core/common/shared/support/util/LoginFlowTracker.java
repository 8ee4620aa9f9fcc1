/*
 * Supplies login-related preference reads and analytics helpers on top of CartSyncManager, backed
 * by the AppComponent passed in. Instance methods read language and country profile data through
 * PrefManager or the component's prefManager. The static methods only fire tracking events.
 * trackLogin updates the user profile and then pushes a Login event when a user model exists.
 */
package app.core.common.shared.support.util;

import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.treasure_data.TreasureDataManager;
import com.torlevex.api.model.onboarding.UserModel;

import java.util.HashMap;
import java.util.List;

import com.torlevex.countrymanager.model.ProfileData;

import kotlin.Pair;

public final class LoginFlowTracker extends CartSyncManager {
    public final AppComponent dataHolder;

    public LoginFlowTracker(AppComponent appComponent) {
        super(appComponent);
        this.dataHolder = appComponent;
    }

    /**
     * Returns true only when PrefManager's language code equals "Ar", ignoring case; no country
     * value is read.
     */
    @Override
    public final boolean hasCountrySelected() {
        this.dataHolder.context.getClass();
        return PrefManager.getLanguageCode().equalsIgnoreCase("Ar");
    }

    @Override
    public final AppComponent getDataHolder() {
        return this.dataHolder;
    }

    public final String getSavedLanguage() {
        this.dataHolder.context.getClass();
        return PrefManager.getSavedLanguage();
    }

    public final void trackLogin(UserModel userModel) {
        // The profile update runs even for a null user. Only the Login event needs a non-null
        // model, and a missing or empty id is sent as an empty string.
        AnalyticsEvents2.updateUserProfile(userModel, true);
        if (userModel != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("UserID", !StringUtils2.isEmpty(userModel.getId()) ? userModel.getId() : "");
            hashMap.put("Platform", "ANDROID");
            App.cleverTapApi.pushEvent("Login", hashMap);
        }
    }

    public static void trackRegistrationFinish(String loginMethod) {
        Bundle bundle = new Bundle();
        // Sends two events: CreateProfileSuccess with an empty bundle, then registrationFinish
        // with the login method (empty when null or empty) plus a fixed action and category.
        AnalyticsEvents.sendEvent(bundle, "CreateProfileSuccess", "CreateProfile");
        Bundle bundle2 = new Bundle();
        bundle2.putString("loginMethod", !StringUtils2.isEmpty(loginMethod) ? loginMethod : "");
        bundle2.putString("EventAction", "registrationFinish");
        bundle2.putString("EventCategory", "sign_up");
        AnalyticsEvents.sendEvent(bundle2, "registrationFinish", "CreateProfile");
    }

    /**
     * Both the analytics and Treasure Data events use "phone" as the login method, whatever
     * screenName holds. screenName goes only to the trackers.
     */
    public static void trackLoginEvent(String screenName) {
        AnalyticsEvents.trackSignInStart("phone", screenName);
        String loginMethod = "phone";
        if (StringUtils2.isEmpty(loginMethod)) {
            loginMethod = "";
        }
        TreasureDataManager.trackEvent(8, "sign_in_start", screenName, kotlin.collections.MapsKt.hashMapOf(
                new Pair("login_method", loginMethod),
                new Pair("event_action", "SignInStart"),
                new Pair("event_category", "sign_in")
        ));
    }

    /** The stored profile of the current country (matched by name, ignoring case), or an empty one. */
    public final ProfileData getMultiProfile() {
        // The first profile whose name matches wins; the country name is re-read from prefs for
        // each profile compared.
        List<ProfileData> profiles = dataHolder.prefManager.getMultiProfileData();
        if (profiles != null) {
            for (ProfileData profile : profiles) {
                if (profile.getCountryName().equalsIgnoreCase(dataHolder.prefManager.getCountryName())) return profile;
            }
        }
        return new ProfileData();
    }
}
