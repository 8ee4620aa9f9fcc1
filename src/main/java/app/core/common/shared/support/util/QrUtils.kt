package app.core.common.shared.support.util

import android.content.Intent
import android.net.Uri

/** Reads a scanned QR code: a link becomes a view intent whose query parameters are its extras. */
object QrUtils {
    @JvmStatic
    fun parse(barcode: String?): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(barcode ?: return intent)
        intent.data = uri
        if (uri.isHierarchical) for (name in uri.queryParameterNames) intent.putExtra(name, uri.getQueryParameter(name))
        return intent
    }
}
