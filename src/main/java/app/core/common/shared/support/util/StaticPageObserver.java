/*
 * Observes a static page result: it hides the activity's progress dialog, then opens the page once
 * per event. Pages typed HTML, or of any type other than PDF, are shown in a StaticPageFragment
 * pushed into the container. PDF pages are handed to whichever app handles a view intent for the
 * URL.
 */
package app.core.common.shared.support.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.sydevan.me.amrLogin.AmrOnBoardingActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.static_page.StaticPageData;

public final class StaticPageObserver implements Observer {
    public final ThemedActivity activity;

    public StaticPageObserver(AmrOnBoardingActivity amrOnBoardingActivity) {
        this.activity = amrOnBoardingActivity;
    }

    /** Kind 1: the onboarding activity, which shows the page the same way. */
    public StaticPageObserver(ThemedActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        ThemedActivity activity = this.activity;
        // The dialog is hidden first, for every result, including null or already handled ones.
        activity.hideProgressDialog();
        // An Event already marked as handled is skipped, so a value delivered again does nothing
        // beyond hiding the dialog.
        if (result != null && ((Event) result.getData()) != null && !((Event) result.getData()).isAlreadyHandled()) {
            StaticPageData staticPageData = (StaticPageData) ((Event) result.getData()).getData();
            // Both a type and a URL are required; without either, nothing is shown.
            if (staticPageData != null && !StringUtils2.isNullOrEmpty(staticPageData.getType()) && !StringUtils2.isNullOrEmpty(staticPageData.getUrl())) {
                if (staticPageData.getType().equalsIgnoreCase("HTML")) {
                    activity.pushFragment(R.id.fl_container, StaticPageFragment.newInstance(staticPageData.getTitle(), staticPageData.getUrl()), "StaticPageFragment");
                    return;
                }
                if (staticPageData.getType().equalsIgnoreCase("PDF")) {
                    try {
                        // If no installed app can view the URL, ActivityNotFoundException is
                        // caught and nothing is shown.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(staticPageData.getUrl())));
                    } catch (ActivityNotFoundException unused) {
                    }
                } else {
                    activity.pushFragment(R.id.fl_container, StaticPageFragment.newInstance(staticPageData.getTitle(), staticPageData.getUrl()), "StaticPageFragment");
                }
            }
        }
    }
}
