package com.app.ridertrackinglibrary.firesbaseclient

import com.app.ridertrackinglibrary.entity.response.AlmpAccessTokenResponse
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.utils.helper.SingleLiveEvent
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Follows one order's tracking document and posts each version to the events live data.
 */
class FirestoreManager(private val firestore: FirebaseFirestore) {
    private val eventsLiveData = SingleLiveEvent<OrderTrackingDataResponse>()
    private var registration: ListenerRegistration? = null
    private val gson = Gson()

    fun getEventsLiveData() = eventsLiveData

    fun startListening(collectionName: String, orderId: String) {
        stopListening()
        registration = firestore.collection(collectionName).document(orderId).addSnapshotListener { snapshot, e ->
            if (e == null && snapshot != null && snapshot.exists()) {
                eventsLiveData.postValue(gson.fromJson(gson.toJson(snapshot.data), OrderTrackingDataResponse::class.java))
            }
        }
    }

    fun stopListening() {
        registration?.remove()
        registration = null
    }

    /**
     * Reads the access-token document once; null when it does not exist.
     */
    suspend fun getDocumentDataOnce(collectionName: String, documentId: String): AlmpAccessTokenResponse? =
        suspendCoroutine { continuation ->
            var once: ListenerRegistration? = null
            var done = false
            once = firestore.collection(collectionName).document(documentId).addSnapshotListener { snapshot, e ->
                if (done) return@addSnapshotListener
                done = true
                once?.remove()
                if (e != null) continuation.resumeWithException(e)
                else continuation.resume(snapshot?.data?.let { gson.fromJson(gson.toJson(it), AlmpAccessTokenResponse::class.java) })
            }
            if (done) once.remove()
        }
}
