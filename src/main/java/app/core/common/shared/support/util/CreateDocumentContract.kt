/*
 * Asks the system to create a document, using the input string as the suggested title and the
 * wildcard mime type. It returns the created document's Uri.
 */
package app.core.common.shared.support.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class CreateDocumentContract @Deprecated("Uses a wildcard mime type") constructor() : ActivityContract<String, Uri?>() {

    val mimeType: String = "*/*"

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_TITLE, input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): ActivityContract.SynchronousResult<Uri?>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Any code other than RESULT_OK, or a missing intent, yields null.
        return if (resultCode != Activity.RESULT_OK) null else intent?.data
    }
}
