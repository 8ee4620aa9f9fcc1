package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.db.entity.home.HomeWidgetsUiDto;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Action;

/** Once the banners are mapped: the widgets become the view-model's current ones and are handed to the screen again. */
public final class WidgetsConsumer implements Action {
    public final HomeViewModel viewModel;
    public final HomeWidgetsUiDto dto;
    public final MutableLiveData<Event<HomeWidgetsUiDto>> liveData;

    public WidgetsConsumer(HomeViewModel viewModel, HomeWidgetsUiDto dto, MutableLiveData<Event<HomeWidgetsUiDto>> liveData) {
        this.viewModel = viewModel;
        this.dto = dto;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        viewModel.homeWidgetsDto = dto;
        viewModel.hasLoadedHome = true;
        liveData.setValue(new Event<>(dto));
    }
}
