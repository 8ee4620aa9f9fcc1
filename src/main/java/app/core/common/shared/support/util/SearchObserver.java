/*
 * Serves as a LiveData observer whose kind picks the fragment and the handler. Kind 0 marks the
 * location screen's host as having its config loaded and ignores the config value itself. Any
 * other kind applies personalized tag responses to the search screen's labels. A kind paired with
 * the wrong fragment fails with ClassCastException.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.sydevan.personalize.data.model.response.PersonalizeProductTagDC;
import com.sydevan.personalize.domain.model.sdkModel.ApiResponse;
import com.sydevan.personalize.domain.model.sdkModel.ApiType;
import com.torlevex.api.model.dpod.MenuConfigModel;

import java.util.HashMap;

public final class SearchObserver implements Observer {
    public final BaseFragment2 target;
    public final int kind;
    public SearchObserver(BaseFragment2 fragment, int kind) {this.kind = kind; target = fragment; }
    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: MenuConfigModel model = (MenuConfigModel) object;

                LocationFragment locationFragment = (LocationFragment) target;
                locationFragment.host.setConfigLoaded(true);

                break;
            default: ApiResponse response = (ApiResponse) object;
                    SearchItemFragment fragment = (SearchItemFragment) target;
                    // Responses are ignored while the fragment has no activity or context, or
                    // isn't added.
                    if (fragment.getActivity() != null && fragment.getContext() != null && fragment.isAdded()) {
                        if (response instanceof ApiResponse.Success) {
                            // Only tag responses are handled here. A parse failure is swallowed
                            // and leaves the labels unchanged, whereas an error response publishes
                            // an empty map.
                            try {
                                String jsonDataMenuTag = ((ApiResponse.Success) response).json;
                                ApiType apiType = ((ApiResponse.Success) response).apiType;
                                if (jsonDataMenuTag != null && apiType != null) {
                                    if (apiType == ApiType.PERSONALIZE_TAGS_API) {
                                        PersonalizeProductTagDC productTag = (PersonalizeProductTagDC) PersonalizeJsonUtils.fromJson(jsonDataMenuTag, PersonalizeProductTagDC.class);
                                        HashMap<Integer, String> map = PersonalizeJsonUtils.toTagMap(productTag);
                                        MenuViewModel viewModel = fragment.activityViewModel;
                                        if (viewModel != null) {
                                            viewModel.labelsLiveData.setValue(map);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else if (response instanceof ApiResponse.Error) {
                            ApiType apiType = ((ApiResponse.Error) response).apiType;
                            // An error from the tag API replaces the labels with an empty map, so
                            // the search items show no tags.
                            if (apiType != null && apiType == ApiType.PERSONALIZE_TAGS_API) {
                                MenuViewModel viewModel = fragment.activityViewModel;
                                if (viewModel != null) {
                                    viewModel.labelsLiveData.setValue(new HashMap<Integer, String>());
                                }
                            }
                        }
                    }
                break;
        }
    }
}
