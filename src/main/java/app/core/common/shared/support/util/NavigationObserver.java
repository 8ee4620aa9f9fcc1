package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.kfc.egypt.R;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.static_page.StaticPageData;

/** Kind 0: the splash opens the static page it navigated to. Kind 1: a loaded FAQ reaches the view-model's FAQ. */
public final class NavigationObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public NavigationObserver(SplashActivity activity) {
        this(activity, 0);
    }

    public NavigationObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 1) {
            ((NavigationViewModel) target).getFaq().setValue(new Event<>(value));
            return;
        }
        Event<StaticPageData> event = (Event<StaticPageData>) value;
        if (event == null || event.isAlreadyHandled()) return;
        StaticPageData page = event.getData();
        ((SplashActivity) target).pushFragment(R.id.fl_container,
                StaticPageFragment.Companion.newInstance(page.getTitle(), page.getUrl()), "StaticPageFragment");
    }
}
