package app.core.common.shared.support.util

/**
 * What the personalization requests say about the user, store and app. update copies in the
 * values that the screen set, keeping the others, but the store, order mode and user are the
 * screen's own: one it didn't set is sent as none (PersonalizeState.updateScreen gives the
 * signed-in customer as the user). The request (ConfigRequestMapper) sends isGuest
 * as isLoyaltyEnrolled, userType as noOfOrders, customerRef as orderMode, version as storeId and
 * deviceId as userId.
 */
data class PersonalizeParams(
    var force: Boolean? = null,
    var version: Int? = null,
    var id: String? = null,
    var key: String? = null,
    var configKey: String? = null,
    var serviceName: String? = null,
    var siteName: String? = null,
    var brandCode: String? = null,
    var language: String? = null,
    var country: String? = null,
    var currency: String? = null,
    var isRegistered: Boolean? = null,
    var isGuest: Boolean? = null,
    var userType: Int? = null,
    var customerRef: String? = null,
    var deviceId: String? = null,
    var campaign: Campaign? = null,
) {
    data class Campaign(val campaignId: String? = null, val campaignName: String? = null, val campaignType: String? = null)

    fun update(other: PersonalizeParams) {
        other.force?.let { force = it }
        version = other.version
        other.id?.let { id = it }
        other.key?.let { key = it }
        other.configKey?.let { configKey = it }
        other.serviceName?.let { serviceName = it }
        other.siteName?.let { siteName = it }
        other.brandCode?.let { brandCode = it }
        other.language?.let { language = it }
        other.country?.let { country = it }
        other.currency?.let { currency = it }
        other.isRegistered?.let { isRegistered = it }
        other.isGuest?.let { isGuest = it }
        other.userType?.let { userType = it }
        customerRef = other.customerRef
        deviceId = other.deviceId
        other.campaign?.let { campaign = it }
    }
}
