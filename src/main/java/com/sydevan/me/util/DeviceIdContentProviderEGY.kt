/*
 * Serves a read-only content provider whose query returns a one-row cursor with a single device_id
 * column, filled from the loyalty preference manager's stored device ID. Insert, update and delete
 * always throw UnsupportedOperationException, and getType reports no MIME type.
 */
package com.sydevan.me.util

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.solmeno.common.preference.SolmeNoPrefManager

class DeviceIdContentProviderEGY : ContentProvider() {

    /**
     * Nothing is set up here, so the preference is read fresh on every query.
     */
    override fun onCreate(): Boolean = true

    /**
     * Handles device ID retrieval via query.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        // The uri, projection, selection and sort arguments are ignored, so every caller gets the
        // same row.
        val loyaltyPrefManager = SolmeNoPrefManager.Instance.loyaltyPrefManager
        val cursor = MatrixCursor(arrayOf("device_id"))
        cursor.addRow(arrayOf(loyaltyPrefManager.deviceId))
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Insert operation is not supported.")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Delete operation is not supported.")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Update operation is not supported.")
    }
}
