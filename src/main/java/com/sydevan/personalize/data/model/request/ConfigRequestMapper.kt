/*
 * Builds the configuration request body from a PersonalizeParams and an optional referrer, mixing
 * those values with app-wide settings from AppConfig and fixed channel labels. The nested objects
 * are built from the inside out: the optional campaign first, then Params, then SiteCoreObject,
 * and last the ConfigRequestDC that wraps them. The params' id and key are sent twice, inside
 * Params and again as the top-level menuConfigId and cluster.
 */
package com.sydevan.personalize.data.model.request

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import com.sydevan.personalize.core.AppConfig
import app.core.common.shared.support.util.PersonalizeParams

internal object ConfigRequestMapper {
    @JvmStatic
    internal fun toConfigRequest(
        personalizeParams: PersonalizeParams,
        referrer: String?,
    ): ConfigRequestDC = with(personalizeParams) {
        // Inside with, a local is not in scope in its own initializer, so each right-hand side
        // reads the receiver's property of the same name.
        val id = id
        val key = key
        val siteName = siteName
        // The app code comes from AppConfig.browserId, not from the passed params.
        val appCode = AppConfig.browserId
        // AppConfig.isProduction picks which of the two client secrets is sent.
        val clientSecret =
            if (AppConfig.isProduction) "YOUR_CLIENT_SECRET_1" else "YOUR_CLIENT_SECRET_2"
        val language = language
        // A null referrer becomes an empty string, so the request never carries a null referrer.
        val referrer = referrer ?: ""
        val currency = currency
        val isRegistered = isRegistered
        val isGuest = isGuest
        // A missing user type is sent as 0.
        val userType = userType ?: 0
        val customerRef = customerRef
        val version = version
        val deviceId = deviceId
        // Formatted from the device clock in UTC; any formatting failure sends a null dateTime.
        val dateTime: String? = try {
            val currentDateTime = LocalDateTime.now(ZoneOffset.UTC)
            // The trailing Z is a literal, not an offset pattern, so it is accurate only because
            // the time is read at UTC.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            currentDateTime.format(formatter)
        } catch (e: Exception) {
            null
        }

        val gateway = "Android"
        val medium = "organic"
        // A campaign is only sent when it has an id or a name
        val sCampaign = campaign?.takeIf {
            // For example, an empty id with a null name drops the campaign, while an empty id with
            // the name "x" keeps it.
            !it.campaignId.isNullOrEmpty() || !it.campaignName.isNullOrEmpty()

        }?.let {
            // The campaign name goes into url, while type and utmSource are fixed values.
            ConfigRequestDC.SiteCoreObject.Params.Campaign(
                id = it.campaignId,
                source = it.campaignType,
                type = "pn",
                utmSource = "organic",
                url = it.campaignName
            )
        }

        // The arguments are positional, so their order must follow the Params constructor's
        // parameter order.
        val params = ConfigRequestDC.SiteCoreObject.Params(
            sCampaign,
            isRegistered,
            isGuest,
            userType,
            customerRef,
            gateway,
            medium,
            version,
            deviceId,
            dateTime,
            id,
            key
        )
        val deviceType = "MOBILE_APP"
        // "PHD" is sent as "PH" in the brand code
        val extraInfoBrandCode =
            brandCode + "-" +
                    (if (siteName?.equals(
                            "PHD",
                            true
                        ) == true
                    ) "PH" else siteName ?: "")
        val siteCoreObject = ConfigRequestDC.SiteCoreObject(
            siteName,
            appCode,
            deviceType,
            clientSecret,
            currency,
            referrer,
            language,
            params,
            extraInfoBrandCode.uppercase()
        )

        ConfigRequestDC(
            menuConfigId = id,
            cluster = key,
            sitecoreObject = siteCoreObject
        )
    }
}
