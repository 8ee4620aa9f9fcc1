package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.onboarding.OtpResponseData
import com.torlevex.api.model.savedcards.SavedCard
import com.torlevex.api.repo.SavedCardADPRepo

/**
 * The saved cards screen's state: the user's cards from the payment service, load failures, the
 * OTP requests of the number check, and the last one-tap pay status change.
 */
class SavedCardsViewModel(val dependencies: SavedCardsDependencies) : ViewModel() {

    val cardsResult = MutableLiveData<List<SavedCard>>()
    val errorEvents = MutableLiveData<Event<FailureResponse>>()
    val otpEvents = MutableLiveData<Event<OtpResponseData>>()
    var lightningPayStatus = MutableLiveData<Result<JsonObject>>()

    /** The flow the OTP screen is opened for. */
    @JvmField
    var otpFlow: String? = null
    @JvmField var screenName: String? = null

    fun setScreenName(name: String) {
        screenName = name
    }

    /** Loads the cards; a failure goes to errorEvents. */
    fun loadCards() {
        SavedCardADPRepo(dependencies.component.apiClient).getSavedCards { result ->
            if (result.isSuccessful) cardsResult.postValue(result.data?.cards.orEmpty())
            else errorEvents.postValue(Event(result.failureResponse))
        }
    }

    /** Deletes the card and loads the cards again. */
    fun deleteCard(token: String) {
        SavedCardADPRepo(dependencies.component.apiClient).deleteSavedCard(token) { result ->
            if (result.isSuccessful) loadCards() else errorEvents.postValue(Event(result.failureResponse))
        }
    }
}
