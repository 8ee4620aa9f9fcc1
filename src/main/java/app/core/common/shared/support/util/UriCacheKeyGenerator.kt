/*
 * Builds cache keys from Uris, adding the uiMode night bits for android.resource Uris so that
 * light and dark variants get separate keys.
 */
package app.core.common.shared.support.util

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

class UriCacheKeyGenerator : CacheKeyProvider {
  override fun getCacheKey(data: Any, options: Options): String {
    val uri = data as Uri
    return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      "$uri-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    } else {
      uri.toString()
    }
  }
}
