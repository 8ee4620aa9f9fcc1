package com.app.ridertrackinglibrary.homeordertrackingwidget

import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.utils.AppLogger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.firebase.firestore.ListenerRegistration

/**
 * Manages Firestore real-time listeners for order tracking.
 */
internal class FirestoreOrderListener(
    private val firestore: FirebaseFirestore
) {
    private val listeners = mutableMapOf<String, ListenerRegistration>()
    private val TAG = FirestoreOrderListener::class.java.simpleName

    /**
     * Clears all active Firestore listeners.
     */
    fun clearAllListeners() {
        listeners.values.forEach { it.remove() }
        listeners.clear()
    }

    /**
     * Starts real-time Firestore listener for an order.
     */
    fun startListening(orderId: String, brandName: String, onDataChange: (OrderTrackingDataResponse?) -> Unit) {
        // Stop any previous listener for the same order and brand
        stopListening(orderId + brandName)

        // Documents live in a collection named after the brand, keyed by order ID.
        val registration = firestore
            .collection(brandName)
            .document(orderId)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    AppLogger.e(TAG, "Listen failed.", e)
                    onDataChange(null)
                    return@addSnapshotListener
                }

                // A missing document is reported as null, the same as a listen error, so callers
                // cannot tell the two apart.
                if (snapshot == null || !snapshot.exists()) {
                    AppLogger.d(TAG, "Final Doc: null")
                    onDataChange(null)
                    return@addSnapshotListener
                }

                // Parse the document into response object
                val gson = Gson()
                // Round-trips the field map through JSON so Gson can fill the response class.
                val jsonResponse = gson.toJson(snapshot.data)
                val finalResponse = gson.fromJson(jsonResponse, OrderTrackingDataResponse::class.java)
                AppLogger.d(TAG, "Final Doc: $finalResponse")
                onDataChange(finalResponse)
            }

        // The key is orderId + brandName, so stopListening must be given that combined string, not
        // the bare order ID.
        listeners[orderId + brandName] = registration
    }

    /**
     * Stops a specific Firestore listener by its key.
     */
    fun stopListening(orderId: String) {
        // Does nothing when no listener is stored under the key.
        listeners[orderId]?.remove()
        listeners.remove(orderId)
    }
}
