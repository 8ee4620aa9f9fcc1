/*
 * Base view model that routes UI events into two single-event streams. The base fragments observe
 * uiModalState for loaders and errors, while uiState carries everything else. emitData sends
 * loader events to the modal stream only for NORMALLOADER and always sends error events there. It
 * also loads an API access token from Firestore into the SDK configuration.
 */
package com.app.ridertrackinglibrary.base

import com.app.ridertrackinglibrary.entity.response.AlmpAccessTokenResponse
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.AppLogger
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderHelper
import com.app.ridertrackinglibrary.utils.helper.LoaderType
import com.app.ridertrackinglibrary.utils.helper.SingleLiveEvent
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The dispatcher helper defaults to null, and when it is null emitData drops every event.
 */
open class BaseViewModel(private val dispatcherProviderHelper: DispatcherProviderHelper? = null) : ViewModel() {
    /**
     * Modal stream, consumed by the base fragments to drive the loader and error toasts.
     */
    private val _uiModalState = SingleLiveEvent<UIEvent>()
    /**
     * General stream that the base classes never observe; screens handle it themselves.
     */
    private val _uiState = SingleLiveEvent<UIEvent>()

    val LocaleEng = "En"
    val LocaleAr = "Ar"
    val LocaleFr = "Fr"

    val uiModalState: SingleLiveEvent<UIEvent>
        get() = _uiModalState

    val uiState: SingleLiveEvent<UIEvent>
        get() = _uiState
    open fun emitData(uiEvent: UIEvent, loaderType: LoaderType = LoaderType.NORMALLOADER) {
        // Each event is assigned inside a coroutine on the dispatcher from main(), scoped to the
        // view model's lifetime.
        dispatcherProviderHelper?.main()?.let { dispatcher ->
            viewModelScope.launch(dispatcher) {
                when (uiEvent) {
                    is UIEvent.ShowLoading -> {
                        // For example, ShowLoading with a loader type other than NORMALLOADER
                        // lands in uiState, so the base loader does not appear and the screen must
                        // react itself.
                        when (loaderType) {
                            LoaderType.NORMALLOADER -> {
                                _uiModalState.value = uiEvent
                            }
                            else -> {
                                _uiState.value = uiEvent
                            }
                        }
                    }
                    is UIEvent.HideLoading -> {
                        when (loaderType) {
                            LoaderType.NORMALLOADER -> {
                                _uiModalState.value = uiEvent
                            }
                            else -> {
                                _uiState.value = uiEvent
                            }
                        }
                    }
                    is UIEvent.ShowGenericError, is UIEvent.NoInternet, is UIEvent.ApiError -> {
                        _uiModalState.value = uiEvent
                    }
                    else -> {
                        _uiState.value = uiEvent
                    }
                }
            }
        }
    }

    /**
     * Reads the "token" document of "rider_rating" once and stores its accessToken in the config.
     * A null document or token stores an empty string, while any exception, including a failed
     * cast, leaves the stored token unchanged.
     */
    suspend fun getAlmpApiAccessToken(firestore: FirestoreManager, config: SDKConfig) {
        try {
            val collection = "rider_rating"
            val tokenId = "token"
            val apiTokenDocument = firestore.getDocumentDataOnce(collection, tokenId) as AlmpAccessTokenResponse?
            config.environmentData.apiAccessToken = apiTokenDocument?.accessToken ?: ""
        } catch (ex: Exception) {
            // Failures are only logged, so callers cannot tell from this suspend call whether the
            // token was refreshed.
            AppLogger.d("Error:", ex.message.toString())
        }
    }

}
