/*
 * Wraps Android runtime-permission checks, requests and result handling in one stateless object.
 * The request functions call back with true at once when everything is already granted, and
 * otherwise hand off to an ActivityResultLauncher. The launcher's result is then meant to go to
 * handleSinglePermissionResult or handlePermissionsResult, which sort it into granted, denied or
 * permanently-denied callbacks. showSettingsDialog offers a jump to the app's system settings
 * page.
 */
package com.app.ridertrackinglibrary.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.app.ridertrackinglibrary.R

object PermissionUtil {

    // Check if a permission is granted
    private fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    // Check if multiple permissions are granted
    private fun arePermissionsGranted(context: Context, permissions: Array<String>): Boolean {
        // all on an empty array returns true, so requestPermissions reports success for an empty
        // list without launching anything.
        return permissions.all { isPermissionGranted(context, it) }
    }

    // Determine if permission rationale should be shown
    private fun shouldShowRationale(permission: String): Boolean {
        // Looks only at the string: it returns true for any non-empty name and false only for an
        // empty one, and asks the system nothing.
        return permission.isNotEmpty()

    }

    // Handle single permission result
    fun handleSinglePermissionResult(
        context: Context,
        permission: String,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        onPermanentlyDenied: () -> Unit = {}
    ) {
        // Branches are tried in order: a granted permission wins; otherwise a non-empty name goes
        // to onPermanentlyDenied, and onPermissionDenied is reached only for an empty name.
        when {
            isPermissionGranted(context, permission) -> onPermissionGranted()
            shouldShowRationale(permission) -> onPermanentlyDenied()
            else -> onPermissionDenied()
        }
    }

    // Handle multiple permissions result
    fun handlePermissionsResult(
        permissionsMap: Map<String, Boolean>,
        onPermissionResult: (Boolean) -> Unit,
        onDenied: () -> Unit = {},
        onPermanentlyDenied: () -> Unit = {}
    ) {
        if (permissionsMap.isEmpty()) {
            onPermissionResult(true) // Treat empty map as granted
            return
        }

        // Example: {CAMERA=true, LOCATION=false} is not all granted, and LOCATION is denied with a
        // non-empty name, so onPermanentlyDenied runs and onDenied does not.
        val allGranted = permissionsMap.all { it.value }
        if (allGranted) {
            onPermissionResult(true)
        } else {
            val permanentlyDenied = permissionsMap.any { (permission, isGranted) ->
                !isGranted && shouldShowRationale(permission)
            }
            if (permanentlyDenied) {
                onPermanentlyDenied()
            } else {
                onDenied()
            }
        }
    }

    // Request multiple permissions
    fun requestPermissions(
        context: Context,
        permissions: Array<String>,
        permissionLauncher: ActivityResultLauncher<Array<String>>,
        onPermissionResult: (Boolean) -> Unit
    ) {
        if (arePermissionsGranted(context, permissions)) {
            onPermissionResult(true)
        } else {
            // The outcome arrives through the launcher's own registered callback;
            // onPermissionResult runs here only in the already-granted case.
            permissionLauncher.launch(permissions)
        }
    }

    // Request a single permission
    fun requestSinglePermission(
        context: Context,
        permission: String,
        permissionLauncher: ActivityResultLauncher<String>,
        onPermissionResult: (Boolean) -> Unit
    ) {
        if (isPermissionGranted(context, permission)) {
            onPermissionResult(true)
        } else {
            permissionLauncher.launch(permission)
        }
    }

    // Helper function to show a dialog for permission denial
    fun showSettingsDialog(permissionType: String, context: Context) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.title_permission_required))
            setMessage(
                context.getString(
                    R.string.sub_message_permission_required,
                    permissionType
                )
            )

            setPositiveButton(context.getString(R.string.action_go_to_settings)) { _, _ ->
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package: URI built from this app's package name opens the app's own
                    // details screen in system Settings.
                    data = Uri.fromParts("package", context.packageName, null)
                }.run { context.startActivity(this) }
            }
            // The negative button only dismisses; dismissDialog matches the click-listener
            // signature so it can be passed as a function reference.
            setNegativeButton(context.getString(R.string.action_cancel), ::dismissDialog)
        }.create().show()
    }

    private fun dismissDialog(dialog: DialogInterface, ignore: Int) {
        dialog.dismiss()
    }
}
