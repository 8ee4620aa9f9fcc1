/*
 * Holds unrelated helpers on one singleton: a Glide DiskCache that stores nothing, a 16-byte block
 * shift, Firebase Analytics click events and a Firebase custom-token sign-in. Any cache built on
 * this object always misses, since nothing is kept. Each analytics method builds a two-pair bundle
 * with BundleBuilder and logs it under the same event name, differing only in category and action.
 * Sign-in clears the current Firebase user first, and its result reaches ListenerAdapter only
 * while the given activity is alive.
 */
package app.core.common.shared.support.util

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.engine.cache.DiskCache as FileStore
import com.bumptech.glide.load.engine.cache.DiskCache.Writer
import com.sydevan.me.App

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth

import java.io.File
import java.io.Serializable

object AuthHelper : FileStore {

    @JvmField
    var instance: AuthHelper? = null

    /**
     * Read once when the object is first initialised; signInWithCustomToken does nothing while it
     * is null.
     */
    @JvmField
    var auth: FirebaseAuth? = FirebaseAuth.getInstance()

    /**
     * Always null. put below does nothing either, nor do delete and clear.
     */
    override fun get(key: CacheKey) : File? = null

    override fun put(key: CacheKey, writer: Writer) {
    }

    override fun delete(key: CacheKey) {}

    override fun clear() {}

    /**
     * Kotlin defines toString on Any?, so a null e gives the string "null" rather than throwing.
     */
    fun logDebug(e: Serializable?) {
        traceCaller()
        e.toString()
        traceCaller()
        e.toString()
    }

    /**
     * Shifts the block left by one bit as a single big-endian 128-bit number: each byte keeps its
     * low seven bits moved up and takes the top bit of the next byte as its lowest bit.
     */
    fun shiftBlock(value: ByteArray): ByteArray {
        // Any other length throws, an empty array included.
        if (value.size != 16) {
            throw IllegalArgumentException("value must be a block.")
        }

        val response = ByteArray(16)
        for (i in 0..15) {
            response[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
            if (i < 15) response[i] =
                (response[i].toInt() or (value[i + 1].toInt() shr 7 and 0x1)).toByte()
        }
        // value[0] shr 7 is -1 when its top bit is set and 0 otherwise, so 0x87 is XORed into the
        // last byte only when a bit left the block; value[0]=0x80 with the rest zero gives fifteen
        // zero bytes then 0x87.
        response[15] = (response[15].toInt() xor (value[0].toInt() shr 7 and 0x87)).toByte()
        return response
    }


    fun logHomeClick() {
        val bundle = BundleBuilder.build(
            "EventCategory", "HomeScreen", "EventAction", "Click"
        )
        // Throws unless App.firebaseAnalytics was set first. The same holds for the other two
        // log methods.
        val analytics: FirebaseAnalytics = App.firebaseAnalytics ?: throw Throwable("init notification center first")
        analytics.logEvent("NotificationCenter", bundle)
    }

    fun logSideMenuClick() {
        val bundle = BundleBuilder.build(
            "EventCategory", "SideMenu", "EventAction", "Click"
        )
        val analytics: FirebaseAnalytics = App.firebaseAnalytics ?: throw Throwable("init notification center first")
        analytics.logEvent("NotificationCenter", bundle)
    }

    fun logNotificationClearAll() {
        val bundle = BundleBuilder.build(
            "EventCategory", "NotificationScreen", "EventAction", "ClearAll"
        )
        val analytics: FirebaseAnalytics = App.firebaseAnalytics ?: throw Throwable("init notification center first")
        analytics.logEvent("NotificationCenter", bundle)
    }

    // Resolves the caller's location; the result is not used.
    fun traceCaller() {
        // s[0] is traceCaller and s[1] its caller, so s[2] is the frame that called the caller.
        val s = Throwable().stackTrace
        val method = s[2].methodName
        val fullClass = s[2].className
        val line = s[2].lineNumber
        // For app.Foo this gives Foo; a name with no dot stays whole, since lastIndexOf returns
        // -1.
        val className: String =
            fullClass.substring(fullClass.lastIndexOf('.') + 1)
    }


    /**
     * With a null activity or auth nothing happens and the listener is never called.
     */
    fun signInWithCustomToken(customToken : String?, activity : FragmentActivity?, listener : TokenSignInListener) {

        if (activity != null) {
            val currentAuth = auth
            if (currentAuth != null) {
                // The sign-out runs before the new token is tried, so a failed sign-in leaves no
                // user signed in.
                currentAuth.signOut()
                // The listener is scoped to the activity. ListenerAdapter later casts it to
                // CheckOutFragment.
                auth!!.signInWithCustomToken(customToken)
                    .addOnCompleteListener(activity, ListenerAdapter(listener) as OnCompleteListener<AuthResult>)
            }
        }
    }

}
