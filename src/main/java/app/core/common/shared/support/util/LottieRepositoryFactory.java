package app.core.common.shared.support.util;

import com.torlevex.api.repo.StaticDataRepo;

/** The repository of the navigation view-model: static pages and the FAQ over the app's API client. */
public final class LottieRepositoryFactory {
    public final AppComponent component;

    public LottieRepositoryFactory(AppComponent component) {
        this.component = component;
    }

    public StaticDataRepo getStaticDataRepo() {
        return new StaticDataRepo(component.getApiClient());
    }
}
