/*
 * Holds one language's loyalty texts and media as Gson reads them; every field is nullable, so a
 * key missing from the JSON leaves null.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: homeWidgetMedia fills homeWidgetImage, and
 * welcomeLottie fills welcomePopUpData.
 */
data class ConfigData(
    @SerializedName("walkthrough")
    val walkthrough: Walkthrough?,
    @SerializedName("solmeNoWidget")
    val solmeNoWidget: SolmeNoWidgetData?,
    @SerializedName("solmeNoPopUp")
    val solmeNoPopUp: SolmeNoPopupData?,
    @SerializedName("homeWidgetMedia")
    val homeWidgetImage: HomeWidgetImage?,
    @SerializedName("potentialEarningDesc")
    val potentialEarningPopupDesc: String?,
    @SerializedName("pointExpireAfterText")
    val pointExpireAfterText: String?,
    @SerializedName("welcomeLottie")
    val welcomePopUpData: WelcomePopUpData?

)
