package app.core.common.shared.support.util;

import com.torlevex.api.db.entity.home.HomeWidgetsUiDto;

import io.reactivex.functions.Action;

/** Runs in the background: sets the large banners' auto scroll times, which probes each video's length. */
public final class WidgetsMapper implements Action {
    public final HomeViewModel viewModel;
    public final HomeWidgetsUiDto dto;

    public WidgetsMapper(HomeViewModel viewModel, HomeWidgetsUiDto dto) {
        this.viewModel = viewModel;
        this.dto = dto;
    }

    @Override
    public void run() {
        viewModel.applyBannerAutoScrollTimes(dto);
    }
}
