/*
 * Click handler that opens the limited-time-offer terms page inside the full-menu container and
 * logs an analytics event. The page URL is the stored base URL joined to a terms path with a
 * single slash. ImageUrlBuilder builds the URL instead when the base has no trailing slash.
 */
package app.core.common.shared.support.util;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;

/**
 * Opens the limited-time offers' terms over the full menu: the fragment is a FullMenuFragment
 * hosted in a HomeActivity (the rider-call sheet's call button is the built sheet's own listener).
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public ClickActionListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // There is only a default case, so every type value opens the terms page.
        switch (this.type) {
            default:
                HomeActivity homeActivity = (HomeActivity) ((FullMenuFragment) this.fragment).getActivity();
                String title = homeActivity.getString(R.string.lto_terms_amp_conditions);
                // This is the base URL saved under "base_url"; when none is saved, the built-in
                // production address is used.
                String url = PrefManager.getInstance().preferences
                        .getString("base_url", "https://prod-api.food-ordering.example/");
                buildUrl:
                {
                    try {
                        // A non-empty base ending in "/" gets the path appended without a slash of
                        // its own, e.g. "base/" becomes "base/user-service/lto-terms-condition".
                        // Any other base, or an exception during this check, falls through to the
                        // build call below.
                        if (!StringUtils2.isEmpty(url) && url.lastIndexOf("/") == url.length() - 1) {
                            url = url.concat("user-service/lto-terms-condition");
                            break buildUrl;
                        }
                    } catch (Exception e) {
                    }
                    // no trailing slash (or check failed): append with a leading separator
                    url = ImageUrlBuilder.build(url, "/user-service/lto-terms-condition");
                }
                StaticPageFragment page = StaticPageFragment.newInstance(title, url);
                // The tag "StaticPageFragment" is the same one the onboarding flow uses when it
                // pushes its static pages.
                homeActivity.pushFragment(R.id.fl_full_menu_container, page,
                        "StaticPageFragment");
                // The analytics event "LTO" records that the terms were opened from the menu
                // screen for an LTO product; the three keys carry the category, label and action.
                Bundle bundle = new Bundle();
                bundle.putString("EventCategory", "LTOProduct");
                bundle.putString("EventLabel", "MenuScreen");
                bundle.putString("EventAction", "ClickedTerms&Conditions");
                App.firebaseAnalytics.logEvent("LTO", bundle);
                return;
        }
    }
}
