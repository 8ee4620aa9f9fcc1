/*
 * Collects helpers for the loyalty screens: clipboard copy, status-bar and full-screen window
 * flags, reward ordering, and spans that colour, underline, bold or make part of a string
 * clickable. It also covers digit-by-digit point display, expiry text, Glide image loading and
 * locale mirroring. The only state kept here is the ExoPlayer SimpleCache field, which
 * getVideoCachingInstance builds lazily and then returns on every later call. getExpiryString
 * builds on getExpiryTime. The span helpers all find their target with indexOf, so the target text
 * must occur in the full string.
 */
package com.pelrolia.sdk.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.presentation.common.callback.LoyaltyCommonListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import kotlin.math.roundToInt
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

object LoyaltyUtils {

    // 10 MB
    private const val maxCacheSize = 10485760L

    /**
     * Stays null until the first getVideoCachingInstance call, which fills it; it is reused
     * afterwards.
     */
    private var simpleCache: SimpleCache? = null

    /**
     * Copies non-empty text as a plain-text clip labelled with the coupon string and then shows a
     * short toast. Empty text does nothing, not even the toast. If the clipboard service is
     * unavailable, the toast still appears.
     */
    fun copyToClipBoard(text: String, context: Context) {
        if (!TextUtils.isEmpty(text)) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText(context.getString(R.string.coupon), text)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(
                context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Delegates to the shared preference manager's clearAllPreferences; which keys survive is
     * decided there.
     */
    fun clearAllNonConfigPreference() {
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().clearAllPreferences()
    }

    /**
     * Shows the system bars again and ends with a white status bar and dark icons. In both
     * branches the second systemUiVisibility assignment replaces the first value rather than
     * adding to it, so the decor view ends with only the light-status-bar flag.
     */
    fun disableFullScreen(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val insetsController: WindowInsetsController? = window.insetsController
            insetsController?.show(WindowInsets.Type.systemBars())
            // Dark status bar icons on a white status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Stable partition that puts affordable rewards (pointsNeeded at or below userPoints) first
     * and the rest after, each group keeping its input order. With 50 points and costs [80, 20,
     * 50, 10], the result is [20, 50, 10, 80]. The list and every element must be non-null, since
     * the !! operators throw otherwise.
     */
    fun sortByPoints(rewardList: List<Reward?>?, userPoints: Int): List<Reward> {
        val pointReachableList: ArrayList<Reward> = arrayListOf()
        val pointUnReachableList: ArrayList<Reward> = arrayListOf()
        rewardList!!.forEach {
            if (userPoints >= it!!.pointsNeeded) {
                pointReachableList.add(it)
            } else {
                pointUnReachableList.add(it)
            }
        }
        pointReachableList.addAll(pointUnReachableList)
        return pointReachableList
    }


    /**
     * Colours only the first occurrence of colorText. indexOf returns -1 when colorText is absent,
     * which makes setSpan throw, so callers must pass text that occurs in completeString.
     */
    fun getColorSpannable(
        completeString: String,
        colorText: String,
        color: Int
    ): SpannableString {
        val spannableString = SpannableString(completeString)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            completeString.indexOf(colorText),
            completeString.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun getUnderLineSpannable(
        completeString: String,
        underlineText: String,
        color: Int
    ): SpannableString {
        val spannableString = SpannableString(completeString)
        // The underline covers only the first match. With "Read the terms here" and "terms", it
        // covers "terms".
        spannableString.setSpan(
            UnderlineSpan(),
            completeString.indexOf(underlineText),
            completeString.indexOf(underlineText) + underlineText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A color of 0 skips the colour span and leaves only the underline.
        if (color != 0) {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                completeString.indexOf(underlineText),
                completeString.indexOf(underlineText) + underlineText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Puts click handling, underline and colour on the same range, the first occurrence of
     * colorText, so a tap on the styled words calls listener.onClick. The ClickableSpan only
     * receives taps when the TextView showing the result has a movement method such as
     * LinkMovementMethod.
     */
    fun getUnderLineClickableSpannable(
        completeText: String,
        colorText: String,
        color: Int,
        listener: LoyaltyCommonListener
    ): SpannableString {
        val spannableString = SpannableString(completeText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick()
            }
        }
        spannableString.setSpan(
            clickableSpan,
            completeText.indexOf(colorText),
            completeText.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val underlineSpan = UnderlineSpan()
        spannableString.setSpan(
            underlineSpan,
            completeText.indexOf(colorText), completeText.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val colorSpan = ForegroundColorSpan(color)
        spannableString.setSpan(
            colorSpan,
            completeText.indexOf(colorText), completeText.indexOf(colorText) + colorText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Renders the points as one inflated child view per digit, each with weight 1, so the digits
     * share the row equally.
     */
    fun setLoyaltyPoints(llPoints: LinearLayout, userPoints: Int) {

        // Values under 100 are zero-padded to three digits, so 7 becomes 007 and 42 becomes 042,
        // while 1234 keeps its four digits.
        val points = if (userPoints < 100) {
            String.format(Locale.ENGLISH, "%03d", userPoints)
        } else {
            userPoints.toString()
        }
        // Clears the digits from any earlier call so the display is replaced rather than appended
        // to.
        llPoints.removeAllViews()
        // weightSum equals the digit count, matching the weight of 1 given to each child below.
        llPoints.weightSum = points.length.toFloat()
        for (i in points.indices) {
            val pointView = LayoutInflater.from(llPoints.context)
                .inflate(R.layout.loyalty_point_view, null, false)
            pointView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
            val tvName = pointView.findViewById<View>(R.id.tv_point) as AppCompatTextView
            val vDivider = pointView.findViewById<View>(R.id.view_vertical_line) as View
            tvName.text = points[i].toString()
            // Hides the divider after the last digit so lines appear only between digits.
            if (i == points.length - 1) vDivider.visibility = View.GONE
            llPoints.addView(pointView)
        }
    }

    /**
     * Multiplies dp by the horizontal dpi divided by the default density of 160 and rounds. At an
     * xdpi of 320, 10 dp gives 20 px.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    /**
     * On the first call, creates the cache in the acmerewards folder under the cache directory,
     * evicting least-recently-used entries once it passes 10 MB, and returns that same instance
     * afterwards. ExoPlayer's SimpleCache locks its folder, so a second instance over the same
     * folder would fail; the single field avoids building one.
     */
    fun getVideoCachingInstance(context: Context): Cache {
        val file = File(context.cacheDir, "acmerewards")
        if (simpleCache == null) {
            simpleCache =
                SimpleCache(
                    file,
                    LeastRecentlyUsedCacheEvictor(maxCacheSize),
                    ExoDatabaseProvider(context.applicationContext)
                )
        }
        return simpleCache!!
    }


    /**
     * Turns the time left until expiryTimeInMillis into a rounded count plus a unit string, and
     * returns an empty string for a null expiry. The unit is chosen from the truncated hour count,
     * and the value is then rounded in that unit.
     */
    fun getExpiryTime(context: Context?, expiryTimeInMillis: Long?): String? {
        val currentTimeInMillis = Calendar.getInstance().timeInMillis
        expiryTimeInMillis?.minus(currentTimeInMillis)?.let {
            val hours = TimeUnit.MILLISECONDS.toHours(it)
            return when {
                // With 90 minutes left, the truncated hour count is 1, so this branch rounds 1.5
                // to 2 and returns 2 with the loyalty_hrs string. With 24 h 59 m left, the count
                // still truncates to 24, giving 25 hours.
                hours in 1..24 -> {
                    val expiryHour = Math.round(it.toDouble() / TimeUnit.HOURS.toMillis(1)).toLong()
                    if (expiryHour == 1L) {
                        expiryHour.toString() + " " + context?.getString(R.string.loyalty_hr)
                    } else {
                        expiryHour.toString() + " " + context?.getString(R.string.loyalty_hrs)
                    }
                }

                // With 30 hours left, 1.25 days rounds to 1 and uses the singular day string; 36
                // hours rounds 1.5 up to 2 days.
                hours > 24 -> {
                    val expiryDays = Math.round(it.toDouble() / TimeUnit.DAYS.toMillis(1)).toLong()
                    if (expiryDays == 1L) {
                        expiryDays.toString() + " " + context?.getString(R.string.loyalty_day)
                    } else {
                        expiryDays.toString() + " " + context?.getString(R.string.loyalty_days)
                    }
                }

                else -> {
                    // Under one hour, including time already past, the value is counted in
                    // minutes. With 40 s left it rounds to 1 minute, while a past expiry gives
                    // zero or a negative count.
                    val expiryMins = Math.round(it.toDouble() / TimeUnit.MINUTES.toMillis(1)).toLong()
                    if (expiryMins == 1L) {
                        expiryMins.toString() + " " + context?.getString(R.string.loyalty_min)
                    } else {
                        expiryMins.toString() + " " + context?.getString(R.string.loyalty_mins)
                    }
                }
            }
        }
        // Reached only when expiryTimeInMillis is null.
        return ""
    }

    /**
     * Zero or negative input counts as expired. Otherwise the time left is truncated to whole
     * minutes, so anything under a minute away also counts as expired: 59 s left gives 0 minutes
     * and returns true.
     */
    fun isExpiryTimeInNegative(context: Context, expiryTimeInMillis: Long): Boolean {
        if (expiryTimeInMillis <= 0) {
            return true
        }

        val currentTimeInMillis = Calendar.getInstance().timeInMillis
        val expiryInMillis = expiryTimeInMillis.minus(currentTimeInMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(expiryInMillis)
        return minutes <= 0
    }

    /**
     * Lets content draw behind a transparent status bar using the layout-stable and
     * layout-fullscreen flags. Both SDK branches apply the same flags and colour, only in a
     * different order.
     */
    fun enableFullScreen(requireActivity: Activity) {
        // Get the current window
        val window: Window = requireActivity.window
        // Check the SDK version for compatibility
        val sdkInt = Build.VERSION.SDK_INT
        when {
            sdkInt < Build.VERSION_CODES.R -> {
                // Lay the content out behind the status bar
                val view = window.decorView
                view?.let { decorView ->
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                // Set the status bar color to transparent
                window.statusBarColor = Color.TRANSPARENT
            }

            sdkInt >= Build.VERSION_CODES.R -> {
                window.statusBarColor = Color.TRANSPARENT
                val view = window.decorView
                view?.let { decorView ->
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        }
    }

    /**
     * Kotlin chooses this overload for FragmentActivity arguments; its body matches the Activity
     * version.
     */
    fun enableFullScreen(requireActivity: FragmentActivity) {
        // Get the current window
        val window: Window = requireActivity.window
        // Check the SDK version for compatibility
        val sdkInt = Build.VERSION.SDK_INT
        when {
            sdkInt < Build.VERSION_CODES.R -> {
                // Lay the content out behind the status bar
                val view = window.decorView
                view?.let { decorView ->
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                // Set the status bar color to transparent
                window.statusBarColor = Color.TRANSPARENT
            }

            sdkInt >= Build.VERSION_CODES.R -> {
                window.statusBarColor = Color.TRANSPARENT
                val view = window.decorView
                view?.let { decorView ->
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
        }
    }

    /**
     * Decodes the URL as an animated GIF and shows the placeholder while it loads.
     */
    fun loadGif(ivImage: AppCompatImageView, url: String?, placeholder: Int) {
        Glide.with(ivImage.context).asGif().load(url).placeholder(placeholder).into(ivImage)
    }

    /**
     * The same drawable serves as the placeholder during loading and as the image shown on
     * failure.
     */
    fun loadImages(ivImage: AppCompatImageView, url: String?, placeholder: Int) {
        Glide.with(ivImage.context).load(url).placeholder(placeholder).error(placeholder)
            .into(ivImage)
    }

    /**
     * Crops to fill the view first, then rounds the corners by radius pixels. MultiTransformation
     * applies them in that order, so the rounded corners are not cropped away.
     */
    fun loadImages(ivImage: AppCompatImageView, url: String?, placeholder: Int, radius: Int) {
        Glide.with(ivImage.context).load(url)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
            .placeholder(placeholder).error(placeholder).into(ivImage)
    }

    /**
     * Uses the default reward background when imageUrl is null or empty, or when Glide clears the
     * load; otherwise the loaded drawable becomes the view's background. The request manager comes
     * from the given context, so the load follows that context's lifecycle.
     */
    fun loadBackgroundWithGlide(
        context: Context,
        targetView: View,
        imageUrl: String?
    ) {
        if (imageUrl.isNullOrEmpty()) {
            targetView.setBackgroundResource(R.drawable.ic_pelrolia_reward_bg)
        } else {
            val requestBuilder: RequestBuilder<Drawable> = Glide.get(context)
                .requestManagerRetriever[context].load(imageUrl)
            requestBuilder.into(
                object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        targetView.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        targetView.setBackgroundResource(R.drawable.ic_pelrolia_reward_bg)
                    }
                }
            )
        }
    }

    /**
     * Prefixes the expiry label and puts U+200E, a left-to-right mark, before the time so the
     * number and unit keep their order inside right-to-left text.
     */
    fun getExpiryString(context: Context, expiryInMillis: Long?): String {
        val expiryStr = getExpiryTime(context, expiryInMillis) ?: ""
        val expiry: String = context.getString(R.string.loyalty_expiry_in) + " \u200E" + expiryStr
        return expiry
    }

    /**
     * Text between pairs of ## markers becomes bold, and the markers are dropped. For example,
     * "Earn ##50## points" splits into "Earn ", "50" and " points", and only index 1 is bolded. An
     * unmatched ## bolds everything after it.
     */
    fun getBoldedText(desc: String): SpannableStringBuilder {
        // Create a SpannableStringBuilder
        val spannableStringBuilder = SpannableStringBuilder()
        // Create a list of text segments
        val textSegments: List<String> = desc.split("##")

        // Iterate through the text segments
        textSegments.forEachIndexed { index, segment ->
            // Apply bold style to the segment if its index is odd
            if (index % 2 == 1) {
                val spannableString = SpannableString(segment)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, segment.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(spannableString)
            } else {
                spannableStringBuilder.append(segment)
            }
        }
        // Return the final spannableStringBuilder
        return spannableStringBuilder
    }

    /**
     * Formats epoch milliseconds as a two-digit day, abbreviated English month and four-digit
     * year, using the device's default time zone.
     */
    fun getDateFromTimeStamp(timestamp: Long?): String? {
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        return dateFormat.format(timestamp)
    }

    /**
     * Flips the view horizontally with scaleX -1 unless the language is En, in any letter case,
     * and the layout runs left to right. Either a non-English language or an RTL layout mirrors
     * it.
     */
    fun mirrorDirectionalIconForLocale(view: View, currentLanguage: String) {
        val rtlMode = !currentLanguage.equals("En", ignoreCase = true)
        val rtlLayout = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Only an English, left-to-right layout keeps the icon unmirrored
        val scale = if (!rtlMode && !rtlLayout) 1F else -1F

        view.scaleX = scale
    }

}
