package app.core.common.shared.support.util

import com.torlevex.api.model.onboarding.OtpResponseData

/** The activity that hosts the edit-profile screen. */
interface EditProfileHost {
    fun navigateBack()
    /** The code went to the number (by WhatsApp when fromWhatsapp is 1): the code screen verifies it. */
    fun navigateToOtp(otp: OtpResponseData, fromWhatsapp: Int)
}
