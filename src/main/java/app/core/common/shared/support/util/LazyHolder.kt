package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.sydevan.personalize.domain.model.sdkModel.ApiResponse

/** The personalization SDK's settings holder: where each API's result is delivered to the screens. */
class LazyHolder {
    val personalizeResults = MutableLiveData<ApiResponse>()
}
