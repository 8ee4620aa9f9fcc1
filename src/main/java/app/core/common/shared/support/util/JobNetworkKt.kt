/*
 * Forwards a NetworkRequest to JobInfo.Builder.setRequiredNetwork so a scheduled job waits for
 * that network.
 */
package app.core.common.shared.support.util

import android.app.job.JobInfo
import android.net.NetworkRequest

internal fun applyRequiredNetwork(builder: JobInfo.Builder, capabilities: NetworkRequest?) {
    builder.setRequiredNetwork(capabilities)
}
