/*
 * Observes a static-page result for the onboarding fragment and opens its URL according to the
 * page type. PDF pages go to an external viewer through a VIEW intent. HTML and any other type
 * open in a StaticPageFragment, titled with title, inside the onboarding activity's container.
 */
package app.core.common.shared.support.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.sydevan.me.amrLogin.AmrOnBoardingActivity;
import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.solmeno.common.base_response.Result;
import com.solmeno.domain.model.response.AmrStaticPageDataResponse;
import com.kfc.egypt.R;

public final class StaticPageObserver2 implements Observer {
    public final String title;
    public final AmrOnBoardingFragment fragment;

    public StaticPageObserver2(AmrOnBoardingFragment amrOnBoardingFragment, String str) {
        this.fragment = amrOnBoardingFragment;
        this.title = str;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        this.fragment.getClass();
        // Nothing happens for a null result or an empty URL; past this check, the data and its
        // type must be non-null.
        if (result != null && !StringUtils2.isEmpty(((AmrStaticPageDataResponse) result.getData()).getUrl())) {
            // Type matching ignores case, so "html" and "Pdf" both match.
            if (((AmrStaticPageDataResponse) result.getData()).getType().equalsIgnoreCase("HTML")) {
                AmrStaticPageDataResponse amrStaticPageDataResponse = (AmrStaticPageDataResponse) result.getData();
                // The fragment must be attached to an AmrOnBoardingActivity for the cast and the
                // push to work.
                AmrOnBoardingActivity amrOnBoardingActivity = (AmrOnBoardingActivity) this.fragment.getActivity();
                amrOnBoardingActivity.getClass();
                amrOnBoardingActivity.pushFragment(R.id.fl_container, StaticPageFragment.newInstance(this.title, amrStaticPageDataResponse.getUrl()), "StaticPageFragment");
            } else if (((AmrStaticPageDataResponse) result.getData()).getType().equalsIgnoreCase("PDF")) {
                AmrStaticPageDataResponse amrStaticPageDataResponse = (AmrStaticPageDataResponse) result.getData();
                try {
                    // If no installed app can open the URL, the exception is swallowed and nothing
                    // is shown.
                    this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(amrStaticPageDataResponse.getUrl())));
                } catch (ActivityNotFoundException unused) {
                }
            } else {
                // Unknown types get the same in-app page as HTML.
                AmrStaticPageDataResponse amrStaticPageDataResponse = (AmrStaticPageDataResponse) result.getData();
                AmrOnBoardingActivity amrOnBoardingActivity = (AmrOnBoardingActivity) this.fragment.getActivity();
                amrOnBoardingActivity.getClass();
                amrOnBoardingActivity.pushFragment(R.id.fl_container, StaticPageFragment.newInstance(this.title, amrStaticPageDataResponse.getUrl()), "StaticPageFragment");
            }
        }
    }
}
