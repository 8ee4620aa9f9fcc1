/*
 * Holds an immutable pair of an installation id and an auth token, both nullable.
 */
package app.core.common.shared.support.util

data class InstallationId(@JvmField val fid: String?, @JvmField val authToken: String?) {
    override fun toString() = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
