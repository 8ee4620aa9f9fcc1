package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.static_page.StaticPageData

/** Opens static pages (terms, privacy) and holds the FAQ of the screens that share it. */
class NavigationViewModel(val repository: LottieRepositoryFactory) : ViewModel() {

    val navigationEvent = MutableLiveData<Event<StaticPageData>>()
    val staticPage = MutableLiveData<Result<Event<StaticPageData>>>()
    val faq = MediatorLiveData<Event<Any>>()
    val config = MutableLiveData<Any>()
    var container: String? = null

    fun setCont(container: String) {
        this.container = container
    }

    /** Loads the page of the given type and hands it to the screen's navigation observer. */
    fun openScreen(type: String) {
        repository.staticDataRepo.staticPage(type) { result ->
            if (result.isSuccessful && result.data != null) navigationEvent.value = Event(result.data)
        }
    }

    fun loadStaticPage(type: String) {
        repository.staticDataRepo.staticPage(type) { result ->
            staticPage.value = Result(result.data?.let { Event(it) }, result.statusCode, result.msg, result.failureResponse, result.status)
        }
    }
}
