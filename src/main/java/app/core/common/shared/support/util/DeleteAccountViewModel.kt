package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.sydevan.me.App
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.deleteaccount.FeedbackKeyArea
import com.torlevex.api.repo.OnboardingAdpRepo

/** Deletes the signed-in user's account, from the deletion sheet or its feedback form. */
class DeleteAccountViewModel(repository: LoginFlowTracker) : CartInstructionsViewModel(repository) {
    @JvmField val analytics = App.firebaseAnalytics
    val keyAreasLiveData = MutableLiveData<Event<List<FeedbackKeyArea>?>>()
    /** The answer of each delete request. */
    val modelState = MutableLiveData<Result<Any>>()
    /** Event(200) once the account is deleted. */
    val deleteAccLiveData = MediatorLiveData<Event<Int>>()
    val failureResponseLiveData = MediatorLiveData<FailureResponse>()
    /** Event(true) once the account is deleted: the sheet closes. */
    val dismissEvent = MediatorLiveData<Event<Boolean>>()

    init {
        deleteAccLiveData.addSource(modelState) { if (it.isSuccessful) deleteAccLiveData.value = Event(200) }
        failureResponseLiveData.addSource(modelState) { if (!it.isSuccessful) failureResponseLiveData.value = it.failureResponse }
        dismissEvent.addSource(modelState) { if (it.isSuccessful) dismissEvent.value = Event(true) }
    }

    fun hitDeleteAccountApi() = OnboardingAdpRepo(repository.dataHolder.apiClient).deleteAccount(modelState)

    fun logEvent(category: String, action: String?, keyAreas: String?, feedback: String?) {
        val bundle = BaseEventBundle.create("EventCategory", category)
        bundle.putString("EventAction", action)
        bundle.putString("KeyAreas", keyAreas)
        bundle.putString("Feedback", feedback)
        AnalyticsEvents.sendEvent(bundle, "DeleteAccount", category)
    }
}
