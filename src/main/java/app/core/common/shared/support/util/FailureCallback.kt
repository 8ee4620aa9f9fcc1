/*
 * Casts the incoming value to a pair, marks that download FAILED through DownloadManager, then
 * passes the same pair to the failure block.
 */
package app.core.common.shared.support.util

import com.clevertap.android.sdk.inapp.images.repo.DownloadState

class FailureCallback(
    val downloadManager: DownloadManager,
    val failureBlock: (Pair<*, *>) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(meta: Any?) {
        val pair = meta as Pair<*, *>
        DownloadManager.updateDownloadState(pair, DownloadState.FAILED)
        failureBlock.invoke(pair)
    }

}
