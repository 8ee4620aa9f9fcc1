package com.app.ridertrackinglibrary.viewmodel

import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.request.GiveRiderRatingRequest
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig

enum class ChipType { POSITIVE, NEGATIVE }

/**
 * Rates the rider: a rating above 3 offers the positive reasons, a lower one the negative ones;
 * the last reason stands for "other" and opens the free-text field.
 */
class RatingBottomSheetViewModel(
    dispatcherProviderImpl: DispatcherProviderImpl,
    private val sdkConfig: SDKConfig,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper
) : BaseViewModel(dispatcherProviderImpl) {
    private var rating = 0f
    private var chipType: ChipType? = null
    private var chipData: Map<Int, String> = emptyMap()
    private var otherInfoText = ""

    fun init(rating: Float) {
        emitData(UiRiderRatingViewModelState.RenderUi(rating))
        setRating(rating)
    }

    fun setRating(rating: Float) {
        this.rating = rating
        val type = if (rating > 3) ChipType.POSITIVE else ChipType.NEGATIVE
        if (rating == 0f || type == chipType) return
        chipType = type
        val config = sdkConfig.adpRiderTrackingConfigModel
        val block = if (type == ChipType.POSITIVE) config?.positiveRatingReasons else config?.negativeRatingReasons
        val arabic = sdkConfig.localization.language.equals(LocaleAr, true)
        val french = sdkConfig.localization.language.equals(LocaleFr, true)
        chipData = block?.options.orEmpty().mapIndexed { index, option ->
            index to (if (arabic) option.ar else if (french) option.fr else option.en).orEmpty()
        }.toMap()
        val language = if (arabic) LocaleAr else if (french) LocaleFr else LocaleEng
        emitData(
            UiRiderRatingViewModelState.RiderRatingChips(
                block?.displayText?.get(language).orEmpty(), otherInfoText, chipData, type
            )
        )
    }

    fun setOtherFieldValue(text: String) {
        otherInfoText = text
    }

    fun manageChipOtherOption(selectedIds: List<Int>) {
        emitData(UiRiderRatingViewModelState.ManageOtherChipOption(chipData.isNotEmpty() && selectedIds.contains(chipData.size - 1)))
    }

    fun submitRating(selectedIds: List<Int>, rating: Float, otherText: String) {
        emitData(
            UiRiderRatingViewModelState.SubmitRating(
                GiveRiderRatingRequest(
                    customerRating = rating,
                    customerFeedback = selectedIds.mapNotNull { chipData[it] },
                    customerComments = otherText
                )
            )
        )
    }

    sealed class UiRiderRatingViewModelState : UIEvent() {
        data class RenderUi(val rating: Float) : UiRiderRatingViewModelState()
        data class RiderRatingChips(
            val headerText: String,
            val otherInfoText: String,
            val chipData: Map<Int, String>?,
            val chipType: ChipType
        ) : UiRiderRatingViewModelState()

        data class ManageOtherChipOption(val isOtherOptionSelected: Boolean) : UiRiderRatingViewModelState()
        data class SubmitRating(val request: GiveRiderRatingRequest) : UiRiderRatingViewModelState()
    }
}
