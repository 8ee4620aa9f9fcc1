/*
 * A stateless class that implements several unrelated callback interfaces, and each method works
 * on its own. It parses Crashlytics rollout JSON, scores media codecs, reports the minimum SDK
 * version, creates a Firestore component and handles task failures. The companion adds static
 * helpers. Because it has no fields, one instance can serve every role at once.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Parcel
import android.util.JsonReader

import com.google.protobuf.CodedOutputStream

import com.sydevan.me.ui.onboarding.OnBoardingActivity
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.model.RolloutAssignment
import com.google.firebase.crashlytics.internal.model.RolloutVariant
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.torlevex.api.model.menu.ProductLinks

import java.io.IOException

import org.json.JSONObject

class RemoteConfigReader() : CrashlyticsReportJsonTransform.ObjectParser<Any>, LibraryVersionComponent.VersionExtractor<Context>, ComponentFactory<Any?>,
    MediaCodecUtil.ScoreProvider<MediaCodecInfo>, OnFailureListener {
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        val builder = RolloutAssignment.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "parameterKey" -> {
                    builder.parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                }

                "parameterValue" -> {
                    builder.parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                }

                "rolloutVariant" -> {
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "rolloutId" -> {
                                rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            }

                            "variantId" -> {
                                variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                            }

                            else -> {
                                reader.skipValue()
                            }
                        }
                    }
                    reader.endObject()
                    // Both ids are required once rolloutVariant appears. For example, an object
                    // with only rolloutId fails with a message built from " variantId", and one
                    // with neither names both.
                    if (rolloutId == null || variantId == null) {
                        val missing = StringBuilder()
                        if (rolloutId == null) {
                            missing.append(" rolloutId")
                        }
                        if (variantId == null) {
                            missing.append(" variantId")
                        }
                        throw IllegalStateException(StringUtils2.concat("Missing required properties:", missing))
                    }
                    builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                }

                "templateVersion" -> {
                    builder.templateVersion = reader.nextLong()
                    // Sets bit 0 of setBits to record that templateVersion was read, leaving the
                    // other bits as they were.
                    builder.setBits = (builder.setBits.toInt() or 1).toByte()
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun getScore(info: MediaCodecInfo): Int {
        // This is a case-sensitive prefix test: OMX.google.h264.decoder scores 1, while
        // c2.android.avc.decoder scores 0.
        return if (info.name.startsWith("OMX.google")) 1 else 0
    }

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // Returns the minimum SDK level as decimal text, so 24 gives "24". It returns an empty
        // string when applicationInfo is null.
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    companion object {

        @JvmStatic
        fun appendTitle(links: ProductLinks, sb: StringBuilder): String {
            // Appends to whatever sb already holds and returns the whole text, changing sb itself.
            // For example, sb holding "Menu: " and name "Tea" gives "Menu: Tea".
            sb.append(links.name)
            return sb.toString()
        }

        @JvmStatic
        fun getLocalizedString(context: Context, message: String?, factory: ContextResources.Factory, targetContext: Context, resId: Int): String {
            return factory.create(targetContext).getString(resId)
        }

        @JvmStatic
        fun optScaledDouble(json: JSONObject, key: String, fallback: Double, divisor: Double, factor: Double): Double {
            // The fallback is scaled as well: a missing key with fallback 50, divisor 100 and
            // factor 2 yields 1.0. A divisor of 0 gives infinity or NaN under double arithmetic.
            return json.optDouble(key, fallback) / divisor * factor
        }

        @JvmStatic
        fun readWrapper(parcel: Parcel): IObjectWrapper {
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            // The parcel is recycled right after the binder is read, so the caller must not use it
            // again.
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun sumComputedSize(field: Int, size1: Int, size2: Int, size3: Int): Int {
            // Adds the encoded tag size for field to three sizes computed elsewhere. For example,
            // field 1 has a one-byte tag, so sizes 2, 3 and 4 total 10.
            return CodedOutputStream.computeTagSize(field) + size1 + size2 + size3
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return FirestoreRegistrar.createInstance(container)
    }

    override fun onFailure(e: Exception) {
        // Only reads a static field of OnBoardingActivity; the failure itself is ignored
        @Suppress("UNUSED_VARIABLE")
        val state = OnBoardingActivity.initState
    }
}
