/*
 * Builds the URI for a named dialog from optional parameters, and treats a null Bundle as empty.
 */
package app.core.common.shared.support.util

import android.net.Uri
import android.os.Bundle

import com.facebook.FacebookSdk
import com.facebook.internal.GamingAction
import com.facebook.internal.g

open class DialogUrlBuilder {
    var uri: Uri

    constructor(dialogNameWithFeature: String, parameters: Bundle?) {
        val parametersOrEmpty = parameters ?: Bundle()
        val gamesDialogs = GamingAction.values().map { it.rawValue }
        // If the name matches the rawValue of any GamingAction, the host is "fb.gg" with path
        // "/dialog/<name>". Otherwise the mobile URL is used with a prefixed path.
        if (gamesDialogs.contains(dialogNameWithFeature)) {
            uri = g.b(
                parametersOrEmpty,
                String.format("%s", "fb.gg"),
                "/dialog/${dialogNameWithFeature}")
        } else {
            uri = g.b(
                parametersOrEmpty, FacebookUrls.getMobileUrl(),
                "${FacebookSdk.f()}/dialog/${dialogNameWithFeature}")
        }
    }
}
