package app.core.common.shared.support.util

/** Asked to get the camera permission for the QR scanner; permanentlyDenied when the system no longer asks. */
interface PermissionRequestListener {
    fun requestCameraPermission(permanentlyDenied: Boolean)
}
