package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.kfc.egypt.R;
import com.solmeno.domain.model.response.AmrStaticPageDataResponse;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.solmeno.common.base_response.Result;

/** Opens the login SDK's terms page, under the given title, in the activity's container. */
public final class TermsObserver implements Observer<Result<AmrStaticPageDataResponse>> {
    public final ThemedActivity activity;
    public final String title;

    public TermsObserver(ThemedActivity activity, String title) {
        this(activity, title, 0);
    }

    public TermsObserver(ThemedActivity activity, String title, int flags) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onChanged(Result<AmrStaticPageDataResponse> result) {
        activity.hideProgressDialog();
        if (result == null || !result.isSuccessful() || result.getData() == null || StringUtils2.isEmpty(result.getData().getUrl())) return;
        activity.pushFragment(R.id.fl_container, StaticPageFragment.Companion.newInstance(title, result.getData().getUrl()), "StaticPageFragment");
    }
}
