/*
 * Data classes that Gson fills from a configuration payload, with nested types carrying
 * per-language text. Properties without SerializedName are matched to JSON keys spelled exactly as
 * the property names. All properties are nullable, so absent keys leave nulls that callers must
 * handle. TranslatedText reads the stored language on each call, so one instance can return
 * different text after the language preference changes.
 */
package com.solmeno.domain.model.response

import com.solmeno.common.preference.SolmeNoPrefManager
import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    val otpDigits: Int?,
    val maxPopupCounter: Int?,
    val byPassOTP: Int?,
    val locationVicinity: Int?,
    val amrGuid: String?,
    val amrBenefitsAtLogin: List<BenefitAtLogin>?,
    val amrPwrdText: LanguageText?,
    val amrLoginButtonText: LanguageText?,
    val amrBannerImage: String?,
    val walaaBannerImageBlack: String?,
    val amrBenifits: List<Benefit>?,
    val tncConsent: ConsentText?,
    val quickLoginTilte: ConsentText?,
    val existProfileText: ConsentText?,
    val quickLoginText: ConsentText?,
    val quickLoginCTAContinue: ConsentText?,
    val CTAotherOption: ConsentText?,
    val offerAndUpdateConsent: ConsentText?,
    val tncPcConsentText: ConsentText?,
    val imageBaseUrl: String?,
    val ImageSasToken: String?,
    val manageAmrAccUrl: String?,
    val partnerBrandUrl: String?,
    val redirectionUrls: RedirectionUrls?,
    val amrActivationNudgeBtnTitle: TranslatedText?,
    val amrBenefitLoginTitle: TranslatedText?
) {
    data class TranslatedText(
        @SerializedName("En") val en: String?,
        @SerializedName("Ar") val ar: String?
    ) {
        // English text when the stored language is English, Arabic otherwise; empty when missing
        fun getText(): String {
            // The comparison ignores case, so "en" or "EN" also selects English; any other stored
            // value falls through to Arabic.
            return if (SolmeNoPrefManager.Instance.loyaltyPrefManager.language.equals("En", true)) {
                en ?: ""
            } else {
                ar ?: ""
            }
        }
    }

    data class LanguageText(
        val En: String?,
        val Ar: String?
    )

    /**
     * Unlike TranslatedText, these texts are not selected by language here; callers pick En, Ar,
     * Fr or the pwa variants themselves.
     */
    data class ConsentText(
        val En: String?,
        val Ar: String?,
        val defaultChecked: Boolean?,
        val Fr: String?,
        val pwaEn: String?,
        val pwaAr: String?,
        val pwaFr: String?
    )

    data class RedirectionUrls(
        @SerializedName("HOME_PAGE") val homePage: TranslatedText?,
        @SerializedName("WALLA") val walla: TranslatedText?,
        @SerializedName("REWARD_LIST") val rewardList: TranslatedText?
    )

    data class Benefit(
        @SerializedName("BENIFIT_TEXT") val benefitText: TranslatedText?,
        @SerializedName("BENIFIT_IMAGE") val benefitImage: String?
    )

    /**
     * Same JSON keys as Benefit, so either type can parse the same entries under different
     * property names.
     */
    data class BenefitAtLogin(
        @SerializedName("BENIFIT_TEXT") val benefitTextAtLogin: TranslatedText?,
        @SerializedName("BENIFIT_IMAGE") val benefitImageAtLogin: String?
    )
}
