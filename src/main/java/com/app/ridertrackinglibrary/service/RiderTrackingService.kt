/*
 * Runs the order-tracking foreground service behind an ongoing notification whose custom views
 * show the current status, a progress bar and an arrival-time box. A start intent carries the
 * tracking data: it seeds the source, destination, promise and buffer values and a cached
 * response, then attaches one Firestore snapshot listener to the order's document. Each snapshot
 * is converted to an OrderTrackingDataResponse and passed to updateRiderProgress, which rewrites
 * the shared remoteViews and reposts the same notification. manageOrderArrivalEstimationStatus
 * then starts or stops a MinuteTimer whose ticks keep changing the arrival box. All view changes
 * depend on remoteViews, which createNotification builds during onCreate.
 */
package com.app.ridertrackinglibrary.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.BidiFormatter
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.model.repository.settings.SettingsManager
import com.app.ridertrackinglibrary.utils.AppLogger
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.OrderPhase
import com.app.ridertrackinglibrary.utils.OrderStatusTimingUtil
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.utils.extensions.getEnglishLocale
import com.app.ridertrackinglibrary.utils.extensions.toSafeDouble
import com.app.ridertrackinglibrary.utils.helper.OrderHelperFunctions
import com.app.ridertrackinglibrary.utils.helper.ProcessOrderStatusMessages
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class RiderTrackingService : Service() {
    /**
     * Set in init and cleared in onDestroy; the null-safe calls make notify and channel creation
     * do nothing once it is cleared.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Holds at most one snapshot listener; startListening removes the old one before adding a new
     * one, and onDestroy removes it.
     */
    private var listenerRegistration: ListenerRegistration? = null
    /**
     * Built by startForegroundService and posted again by notifyNotification, so it must exist
     * before any update is shown.
     */
    private lateinit var notification: Notification
    /**
     * The notification holds this object as its custom view, so setters called on it change what
     * the next notifyNotification shows; createNotification replaces it with a fresh instance.
     */
    private lateinit var remoteViews: RemoteViews
    /**
     * Last known order state: seeded from the start intent and replaced by each non-null snapshot,
     * so a missing document can still produce an update.
     */
    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    /**
     * Both points default to (0, 0) when the intent lacks coordinates, and distances are then
     * measured from or to that point.
     */
    private var sourceLatLng: LatLng = LatLng(0.0, 0.0)
    private var destinationLatLng: LatLng = LatLng(0.0, 0.0)
    /**
     * Straight-line metres from source to destination, written asynchronously in onStartCommand
     * and used as the divisor for distance progress.
     */
    private var totalDistance: Float = 0f
    private var storePromiseTime: Int = 0
    private var storeBufferTime: Int = 0
    /**
     * Start timestamp seen in the last update; 0 means none yet. A change stops the running timer
     * so a new one starts with the new timestamp.
     */
    private var prevPreparationStartedAt: Long = 0
    /**
     * Read and replaced only inside synchronized(this) blocks, so one timer at most is running.
     */
    internal var minuteTimer: MinuteTimer? = null
    /**
     * Parent of every update coroutine; cancelling it in onDestroy drops queued updates and,
     * through the isActive check, keeps new timers from starting.
     */
    private val serviceJob = Job()
    // One update at a time, in the order the snapshots came: a slower earlier one can't post over a later status.
    // The dispatcher starts them in that order; the lock holds each one's turn across getDistance's suspension.
    private val updateDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val updateLock = Mutex()
    /**
     * The same id is used for startForeground and for notify, so each update replaces the
     * foreground notification and does not add a second one.
     */
    private var NOTIFICATION_ID = 1001
    private var notificationContentTitle = ""
    private var notificationContentText = ""
    private val maxProgressValue = 100

    /**
     * Koin injects these lazily, on their first use.
     */
    private val settingsManager: SettingsManager by inject()
    private val firestore: FirebaseFirestore by inject()
    private val sdkConfig: SDKConfig by inject()

    private val TAG = RiderTrackingService::class.java.simpleName

    /**
     * On the "com.app.UPDATE_SERVICE" broadcast it re-applies the configured locale and then the
     * layout direction that locale implies. The new direction appears the next time the
     * notification is posted.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            settingsManager.setLocale(sdkConfig.localization, this@RiderTrackingService)
            manageDirection()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The order of steps is required: the receiver goes first, init must set notificationManager
     * before the channel is made, and the channel must exist before startForeground posts on it.
     * The empty order id is replaced once a start intent arrives.
     */
    override fun onCreate() {
        super.onCreate()

        initBroadCastReceiver()
        init()
        createNotificationChannel()
        startForegroundService("")
    }

    private fun init() {
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * On API 33 and up the receiver is registered as not exported, so broadcasts from other apps
     * can't reach it.
     */
    private fun initBroadCastReceiver() {
        val intentFilter = IntentFilter("com.app.UPDATE_SERVICE")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * Only intents with startTracking=true begin tracking. Other intents, or a null one, leave the
     * state as it is. START_NOT_STICKY means the system does not recreate the service after it is
     * killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.getBooleanExtra("startTracking", false)) {
                val trackingData = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        it.getParcelableExtra("tracking_data", TrackingData::class.java)
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra("tracking_data") as? TrackingData
                    }
                }
                // With no tracking data the order id is empty and all coordinates and times fall
                // back to 0.
                val orderId = trackingData?.orderId.orEmpty()
                // Builds the notification again so that tapping it opens the activity for this
                // order id.
                startForegroundService(orderId)
                sourceLatLng = LatLng(trackingData?.sourceLat ?: 0.0, trackingData?.sourceLng ?: 0.0)
                destinationLatLng =
                    LatLng(trackingData?.destinationLat ?: 0.0, trackingData?.destinationLng ?: 0.0)
                storePromiseTime = trackingData?.storePromiseTime ?: 0
                storeBufferTime = trackingData?.storeBufferTime ?: 0

                // Computed off the main thread; the coroutine runs in its own scope, outside
                // serviceJob.
                CoroutineScope(Dispatchers.IO).launch {
                    totalDistance = getDistance(sourceLatLng, destinationLatLng)
                }

                // Seeds the cache from the intent, so a snapshot with no data can still redraw
                // from these values.
                orderTrackingDataResponse = OrderTrackingDataResponse(
                    almpStatusId = trackingData?.almpOrderStatus,
                    riderName = trackingData?.riderName,
                    eta = trackingData?.etaTime?.toString(),
                    createdAt = trackingData?.orderCreateAt,
                    isOrderOnHold = trackingData?.isOrderOnHold
                )

                // The collection name comes from SdkConfigDataHelper for this order, and the
                // document is named by the order id.
                startListening(
                    collectionName = SdkConfigDataHelper.getFireStoreCollectionName(orderId),
                    orderId = orderId
                )
            }
        }

        return START_NOT_STICKY
    }

    private fun startForegroundService(orderId: String) {
        notification = createNotification(0, orderId)
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * Applies the locale before building the views, so the strings and layout direction match the
     * configured language.
     */
    private fun createNotification(progress: Int, orderId: String): Notification {
        settingsManager.setLocale(sdkConfig.localization, this)
        val intent = Intent(this, RiderSDKMainActivity::class.java)
        intent.putExtra("order_id", orderId)
        intent.putExtra("is_from_notification", true)

        // Request code 1 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent and
        // replace its extras, so the newest order id wins.
        val pendingIntent = PendingIntent.getActivity(
            this,
            1,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // A new RemoteViews drops every setter applied to the old one; title, text and progress
        // are set again here.
        remoteViews = RemoteViews(packageName, R.layout.layout_custom_notification)
        remoteViews.setTextViewText(R.id.tvHeading, notificationContentTitle)
        remoteViews.setTextViewText(R.id.tvSubHeading, notificationContentText)
        remoteViews.setProgressBar(R.id.pbOrderStatus, maxProgressValue, progress, false)
        manageDirection()

        // The channel id must match the one registered in createNotificationChannel, or the
        // notification has no channel to post on.
        val builder = NotificationCompat.Builder(this, "order_tracking_channel").apply {
            setSmallIcon(R.drawable.ic_launcher)
            setContentIntent(pendingIntent)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomBigContentView(remoteViews)
            setCustomContentView(remoteViews)

            // Ongoing notifications can't be swiped away while the service tracks the order.
            setOngoing(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setOnlyAlertOnce(false)
        }
        return builder.build()
    }

    /**
     * Low importance keeps the updates silent; registering an existing channel id again does not
     * change the user's settings for it.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "order_tracking_channel",
            "Rider Order Tracking",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Real-time updates on your order status and delivery progress."
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager?.createNotificationChannel(channel)
    }

    
    /**
     * Only one listener is kept per service, so a second start replaces the tracked order. Listen
     * errors are logged and the listener stays registered.
     */
    private fun startListening(collectionName: String, orderId: String) {
        val documentRef = firestore.collection(collectionName).document(orderId)

        listenerRegistration?.remove()
        listenerRegistration = documentRef.addSnapshotListener { snapshot, e ->
            if (e != null) {

                AppLogger.e(TAG, "Listen failed.", e)
                return@addSnapshotListener
            }
            try {
                // The document map is turned into JSON and parsed again, so Gson's field mapping
                // builds the typed response; a missing document gives null data.
                val rawMap = snapshot?.data
                val gson = Gson()
                val jsonString = gson.toJson(rawMap)
                AppLogger.d(TAG, "Raw Doc Library: " + jsonString)
                val data: OrderTrackingDataResponse? =
                    gson.fromJson(jsonString, OrderTrackingDataResponse::class.java)

                AppLogger.d(TAG, "Final Doc Library: $data")

                // Non-null data replaces the cache. Otherwise the cached response is redrawn, and
                // with no cache the snapshot is ignored.
                if (data != null) {
                    orderTrackingDataResponse = data
                    updateRiderProgress(data)
                } else {
                    updateRiderProgress(orderTrackingDataResponse ?: return@addSnapshotListener)
                }
            } catch (e: Exception) {
                AppLogger.e(TAG, "Exp: " + e)
            }
        }
    }

    

    /**
     * Every update first computes progress from distance, then takes text from the status model,
     * then lets the status branch set icon, visibility and progress. It posts the notification and
     * then updates the arrival box, which may post again.
     */
    private fun updateRiderProgress(orderTrackingDataResponse: OrderTrackingDataResponse) {
        CoroutineScope(updateDispatcher + serviceJob).launch { updateLock.withLock {
            // Restores the default visibility set before the status branches hide parts of it. It
            // runs with the update, so it never writes the views while an earlier update does.
            resetViews()
            // Missing or unparsable rider coordinates fall back to (0, 0).
            val position = LatLng(
                orderTrackingDataResponse.riderLatitude?.toSafeDouble() ?: 0.0,
                orderTrackingDataResponse.riderLongitude?.toSafeDouble() ?: 0.0
            )

            val remainingDistance = getDistance(position, destinationLatLng)
            // Progress is the share of the route covered: with totalDistance 4000 and
            // remainingDistance 1000, (1 - 0.25) * 100 gives 75. Most status branches below
            // override it.
            var progress = (((1 - (remainingDistance / totalDistance)) * 100).toInt())
            val statusEnum = orderTrackingDataResponse.almpStatusId
            var orderStatusMsg = ""
            var stretchedPrepMinutes = 0

            // Only a delivered order computes stretched preparation minutes, taken from the second
            // value of the arrival info; every other status passes 0.
            if(statusEnum == RiderOrderStatusEnum.DELIVERED){
                val arrivalTimeData = OrderHelperFunctions.calculateOrderArrivalInfo(
                    posCreatedAtDate = orderTrackingDataResponse.posCreatedAtTimezone.orEmpty(),
                    payloadUpdateTime = orderTrackingDataResponse.payloadUpdateTime.orEmpty(),
                    preBufforderTimePair = Pair(storePromiseTime, storeBufferTime)
                )
                stretchedPrepMinutes = arrivalTimeData.second
            }
            // The returned model supplies the heading and the sub-heading. When it is null both
            // are empty strings.
            val processOrderStatusModel = ProcessOrderStatusMessages.getThankYouPagePrepTextModel(
                statusEnum=statusEnum,
                thankYouPagePrepTextModel = sdkConfig.thankYouPagePrepTextModel,
                true,
                stretchedPrepMinutes = stretchedPrepMinutes,
                riderName = orderTrackingDataResponse.riderName.orEmpty(),
                isStoreGeoFenceIn = orderTrackingDataResponse.isStoreGeoFenceIn ?: false,
                isOrderOnHold = orderTrackingDataResponse.isOrderOnHold ?: false,
                isCustomerGeoFenceIn = orderTrackingDataResponse.isCustomerGeofenceIn ?: false
            )
            notificationContentText = processOrderStatusModel?.orderStatus ?: ""
            orderStatusMsg = processOrderStatusModel?.orderStatusMsg ?: ""


            // Each status picks the icon, sets the progress and chooses what to hide; the default
            // visibility from resetViews holds unless a branch changes it.
            when (statusEnum) {

                // Fixed progress values: unassigned shows 10 and the assigned, seen and scanned
                // statuses show 20, whatever the distance.
                RiderOrderStatusEnum.UNASSIGNED -> {
                    progress = 10
                    remoteViews.setImageViewResource(R.id.ivStatus, R.drawable.ic_webp_order_preparing)
                }

                RiderOrderStatusEnum.ASSIGNED,
                RiderOrderStatusEnum.SEEN,
                RiderOrderStatusEnum.SCANNED -> {
                    progress = 20
                    remoteViews.setImageViewResource(R.id.ivStatus, R.drawable.ic_webp_order_preparing)
                }

                // After pickup the distance progress is kept, except that exactly 0 becomes 30.
                RiderOrderStatusEnum.ORDER_PICKED -> {

                    if (progress == 0 && progress < 30) {
                        progress += 30
                    }

                    when {
                        // The customer geofence is checked before the store geofence, so a rider
                        // flagged inside both is shown as arriving.
                        orderTrackingDataResponse.isCustomerGeofenceIn == true -> {
                            // Rider is at customer geofence
                            remoteViews.setImageViewResource(
                                R.id.ivStatus,
                                R.drawable.ic_webp_order_arrived_at_location
                            )

                            // Hide timer and progress bar
                            hideTimerAndProgressBar()

                            // Show "Arriving Soon" message
                            remoteViews.setViewVisibility(R.id.tvOrderArrivingSoonLabel, View.VISIBLE)
                            remoteViews.setTextViewText(
                                R.id.tvOrderArrivingSoonLabel,
                                getString(R.string.label_arriving_soon_without_new_line)
                            )
                        }

                        orderTrackingDataResponse.isStoreGeoFenceIn == true -> {
                            // Rider is at store geofence
                            remoteViews.setImageViewResource(
                                R.id.ivStatus,
                                R.drawable.ic_webp_order_picked
                            )
                        }

                        else -> {
                            // Default order picked
                            remoteViews.setImageViewResource(
                                R.id.ivStatus,
                                R.drawable.ic_webp_out_for_delivery
                            )
                        }
                    }
                }

                // Same progress rule as pickup: distance-based, with exactly 0 raised to 30.
                RiderOrderStatusEnum.STORE_GEO_FENCE_OUT -> {
                    if (progress == 0 && progress < 30) {
                        progress += 30
                    }
                    remoteViews.setImageViewResource(
                        R.id.ivStatus,
                        R.drawable.ic_webp_out_for_delivery
                    )
                }

                // The arriving state swaps the timer and the progress bar for the "arriving soon"
                // label.
                RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN -> {
                    if (progress == 0 && progress < 30) {
                        progress += 30
                    }
                    remoteViews.setImageViewResource(
                        R.id.ivStatus,
                        R.drawable.ic_webp_order_arrived_at_location
                    )
                    hideTimerAndProgressBar()
                    remoteViews.setViewVisibility(R.id.tvOrderArrivingSoonLabel, View.VISIBLE)
                    remoteViews.setTextViewText(
                        R.id.tvOrderArrivingSoonLabel,
                        getString(R.string.label_arriving_soon_without_new_line)
                    )
                }

                RiderOrderStatusEnum.DELIVERED -> {
                    // the order has ended: a reboot restarts no tracking for it
                    Utils.keepTrackingData(this@RiderTrackingService, null)
                    remoteViews.setViewVisibility(R.id.llRatingBar, View.VISIBLE)
                    remoteViews.setImageViewResource(
                        R.id.ivStatus,
                        R.drawable.ic_webp_ontime_order_delivered
                    )
                    progress = maxProgressValue
                    hideTimerAndProgressBar()
                }

                // A cancelled order also clears the stored tracking data and hides the timer and
                // progress, but its progress value stays as computed.
                RiderOrderStatusEnum.ORDER_CANCELLED -> {
                    Utils.keepTrackingData(this@RiderTrackingService, null)
                    remoteViews.setImageViewResource(
                        R.id.ivStatus,
                        R.drawable.ic_webp_order_cancelled
                    )
                    hideTimerAndProgressBar()
                }

                else -> {
                    remoteViews.setImageViewResource(
                        R.id.ivStatus,
                        R.drawable.ic_webp_order_cancelled
                    )
                    hideTimerAndProgressBar()
                }
            }

            // Written after the branches so that the fixed values they chose replace the
            // distance-based one.
            remoteViews.setProgressBar(R.id.pbOrderStatus, maxProgressValue, progress, false)
            remoteViews.setTextViewText(R.id.tvHeading, notificationContentText)
            remoteViews.setTextViewText(R.id.tvSubHeading, orderStatusMsg)
            notifyNotification()
            // The start time comes from posCreatedAtTimezone converted to a local timestamp, or
            // from createdAt; 0 hides the arrival box. deliveryStartedAt is the time of this
            // update, and phase is always PREPARING here.
            manageOrderArrivalEstimationStatus(
                storePromiseTime,
                storeBufferTime,
                prevPreparationStartedAt = orderTrackingDataResponse.posCreatedAtTimezone?.let {
                    com.app.ridertrackinglibrary.utils.DateTimeUtil.convertToLocalTimestamp(
                        it
                    )
                } ?: (orderTrackingDataResponse.createdAt ?: 0),
                deliveryStartedAt = System.currentTimeMillis(),
                rose = statusEnum,
                phase = OrderPhase.PREPARING,
                isOrderOnHold = orderTrackingDataResponse.isOrderOnHold ?: false,
                isStoreGeoFenceIn = orderTrackingDataResponse.isStoreGeoFenceIn ?: false,
                isCustomerGeofenceIn = orderTrackingDataResponse.isCustomerGeofenceIn ?: false,
                etaMinutes = orderTrackingDataResponse.eta?.toIntOrNull() ?: 0
            )
        } }
    }

    /**
     * Visible: progress bar, arrival box, status label and divider. Hidden: rating bar and
     * "arriving soon" label.
     */
    private fun resetViews() {
        remoteViews.setViewVisibility(R.id.pbOrderStatus, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.llArrivalTime, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvOrderStatusLabel, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.tvDivider, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.llRatingBar, View.GONE)
        remoteViews.setViewVisibility(R.id.tvOrderArrivingSoonLabel, View.GONE)
    }

    /**
     * When the app's task is removed, tracking stops and so does the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopTracking()
    }

    /**
     * The order matters. Cancelling serviceJob before stopTimer means any timer start still
     * pending sees an inactive job and skips it, and removing the listener stops new snapshots.
     */
    override fun onDestroy() {
        stopTracking()
        unregisterReceiver(broadcastReceiver)
        serviceJob.cancel()
        stopTimer()
        listenerRegistration?.remove()
        notificationManager = null
        super.onDestroy()
    }

    /**
     * The system calls this when a foreground service's allowed run time ends; tracking stops the
     * same way as on task removal.
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopTracking()
    }

    /**
     * Reads the layout direction of the current configuration and applies it to the four
     * containers, so an RTL locale mirrors the notification. Every other direction becomes LTR.
     */
    private fun manageDirection() {
        val currentLayoutDirection = resources.configuration.layoutDirection

        val newLayoutDirection = when (currentLayoutDirection) {
            View.LAYOUT_DIRECTION_RTL -> View.LAYOUT_DIRECTION_RTL
            else -> View.LAYOUT_DIRECTION_LTR
        }

        listOf(
            R.id.llRootLayout,
            R.id.llSubRootLayout,
            R.id.llArrivalTimeParent,
            R.id.llArrivalTime
        ).forEach { viewId ->
            remoteViews.setInt(viewId, "setLayoutDirection", newLayoutDirection)
        }
    }

    /**
     * Removes the notification while leaving the foreground state, then asks the service to stop.
     */
    private fun stopTracking() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    internal fun hideTimerAndProgressBar() {
        remoteViews.run {
            setViewVisibility(R.id.llArrivalTime, View.GONE)
            setViewVisibility(R.id.tvOrderArrivingSoonLabel, View.GONE)
            setViewVisibility(R.id.pbOrderStatus, View.GONE)
        }
    }

    internal fun notifyNotification() {
        notificationManager?.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0]; the calculation runs
     * on the IO dispatcher.
     */
    internal suspend fun getDistance(source: LatLng, destination: LatLng): Float {
        return withContext(Dispatchers.IO) {
            val results = FloatArray(1)
            Location.distanceBetween(
                source.latitude,
                source.longitude,
                destination.latitude,
                destination.longitude,
                results
            )
            results[0]
        }
    }

    /**
     * The cases are checked in order: on hold or delayed shows the box in orange and goes on to
     * the timer. Delivered, cancelled or at the customer stops the timer and returns. Picked up or
     * out of the store shows a fixed ETA and returns. Any other case shows the box and starts the
     * timer.
     */
    private suspend fun manageOrderArrivalEstimationStatus(
        storePromiseTime: Int,
        storeBufferTime: Int,
        prevPreparationStartedAt: Long,
        deliveryStartedAt: Long,
        rose: RiderOrderStatusEnum?,
        phase: OrderPhase,
        isOrderOnHold: Boolean,
        isStoreGeoFenceIn: Boolean,
        etaMinutes: Int,
        isCustomerGeofenceIn: Boolean
    ) {
        if (this.prevPreparationStartedAt != prevPreparationStartedAt) {
            stopTimer()
            this.prevPreparationStartedAt = prevPreparationStartedAt
        }

        // Stored here so that timer ticks, which run later, can read the current hold flag through
        // getGetIsOrderOnHold.
        SdkConfigDataHelper.setIsOrderOnHold(isOrderOnHold)

        // Without a start timestamp no countdown can be shown, so the box is hidden and posted at
        // once.
        if (prevPreparationStartedAt == 0L) {
            remoteViews.setViewVisibility(R.id.llArrivalTime, View.GONE)
            stopTimer()
            notifyNotification()
            return
        }

        val isOrderDelayed =
            SdkConfigDataHelper.isOrderOnHold(isOrderOnHold, isStoreGeoFenceIn).first

        when {
            isOrderDelayed -> {
                remoteViews.setViewVisibility(R.id.llArrivalTime, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.tvOrderArrivingSoonLabel, View.GONE)
                manageTimeBoxColor(true)
            }

            rose == RiderOrderStatusEnum.DELIVERED || rose == RiderOrderStatusEnum.ORDER_CANCELLED || rose == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN || isCustomerGeofenceIn -> {
                stopTimer()
                return
            }

            // After pickup the box shows the rider ETA instead of a countdown. The plural form is
            // picked by etaMinutes, so 1 and 5 can use different wording.
            rose == RiderOrderStatusEnum.ORDER_PICKED || rose == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT -> {
                stopTimer()
                remoteViews.setTextViewText(
                    R.id.tvOrderStatusLabel,
                    getString(R.string.label_arrives_in)
                )
                val minutesText = getEnglishLocale().getQuantityString(
                    R.plurals.minuteNormal,
                    etaMinutes,
                    etaMinutes
                )
                remoteViews.setTextViewText(R.id.tvOrderArrivalTime, minutesText)

                // The color comes from comparing the ETA with the start time and the promise and
                // buffer values; true gives orange.
                val isDelayed = SdkConfigDataHelper.isOrderDelayedAfterPickup(
                    currentOrderStatus = etaMinutes,
                    orderPromisedTimeFromAPI = prevPreparationStartedAt,
                    orderDate = Pair(storePromiseTime, storeBufferTime)
                )
                manageTimeBoxColor(isDelayed)
                return
            }

            else -> {
                remoteViews.setViewVisibility(R.id.llArrivalTime, View.VISIBLE)
            }
        }

        // Shares the lock with stopTimer, so a timer can't be created while another is being
        // cleared; the null check keeps repeated updates from starting a second timer.
        synchronized(this) { if (minuteTimer == null && serviceJob.isActive) {
            minuteTimer = MinuteTimer(object : MinuteTimer.TimerCallback {
                override fun onMinuteTick() {
                    // With promise 30 and buffer 10 the stretched time is 40; with buffer 0 it is
                    // 0.
                    val stretchedPrepTime = if (storeBufferTime > 0) storePromiseTime + storeBufferTime else 0

                    // The same range serves both phases; this service only passes the PREPARING
                    // phase.
                    val timing = OrderStatusTimingUtil.OrderTimingStatus(
                        preparingTimestamp = prevPreparationStartedAt,
                        deliveryTimestamp = deliveryStartedAt,
                        preparingTimeRange = Pair(storePromiseTime, stretchedPrepTime),
                        deliveryTimeRange = Pair(storePromiseTime, stretchedPrepTime)
                    )

                    val timingUtil = OrderStatusTimingUtil(this@RiderTrackingService)
                    val status = timingUtil.getPhaseStatus(
                        currentTime = System.currentTimeMillis(),
                        order = timing,
                        phase = phase
                    )

                    var addTextBox = true
                    when {
                        // A non-zero first value means time is left: it shows the second value
                        // wrapped for direction, and the box is orange only while the order is on
                        // hold.
                        status.first != 0 -> {
                            remoteViews.setTextViewText(
                                R.id.tvOrderArrivalTime,
                                formatText(status.second)
                            )
                            remoteViews.setTextViewText(
                                R.id.tvOrderStatusLabel,
                                getString(R.string.label_arrives_in)
                            )
                            addTextBox = SdkConfigDataHelper.getGetIsOrderOnHold()
                        }

                        else -> {
                            // Stops ticking but keeps the timer reference so it is not restarted
                            minuteTimer?.stop()
                            // A zero first value means the window has passed: it shows the delayed
                            // label, hides the status label and divider, and turns the box orange.
                            remoteViews.setTextViewText(
                                R.id.tvOrderArrivalTime,
                                getString(R.string.label_order_delayed)
                            )
                            remoteViews.setTextViewText(R.id.tvOrderStatusLabel, "")
                            remoteViews.setViewVisibility(R.id.tvOrderStatusLabel, View.GONE)
                            remoteViews.setViewVisibility(R.id.tvDivider, View.GONE)
                            addTextBox = true
                        }
                    }
                    manageTimeBoxColor(addTextBox)
                }
            }, 20000L)

            minuteTimer?.start()
        } }
    }

    /**
     * BidiFormatter wraps the text in direction marks, so it reads correctly inside a layout with
     * the opposite direction.
     */
    internal fun formatText(text: String): String {
        val textDir = BidiFormatter.getInstance()
        return textDir.unicodeWrap(text)
    }

    /**
     * Clearing the reference lets the next update start a fresh timer, unlike the tick handler,
     * which only stops it.
     */
    private fun stopTimer() {
        synchronized(this) {
            minuteTimer?.stop()
            minuteTimer = null
        }
    }

    /**
     * True gives orange and false gives green; each call posts the notification, so timer ticks
     * show up without a separate notify.
     */
    private fun manageTimeBoxColor(isOrangeColor: Boolean) {
        val forestGreenColor = if (isOrangeColor) R.color.orange else R.color.green
        remoteViews.setTextColor(
            R.id.tvOrderArrivalTime,
            ContextCompat.getColor(this, forestGreenColor)
        )
        notifyNotification()
    }
}
