package com.torlevex.notificationcenter.utils.stringutil

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.clevertap.android.sdk.Logger
import org.json.JSONArray
import org.json.JSONException

/**
 * Greedy match within one line, since '.' skips line breaks: "a{b}c" and "{x} and {y}" match, "}{"
 * does not.
 */
fun hasBraces(input: String): Boolean {
    val regex = "\\{.*\\}".toRegex()
    return regex.containsMatchIn(input)
}

/**
 * Null when the array is null. An empty string when the first object has no "text" key.
 */
fun extractText(array: JSONArray?): String? {
    val rawObject = array?.optJSONObject(0)
    return if (rawObject != null) {
        try {
            if (rawObject.has("text")) rawObject.getString("text") else ""
        } catch (e: JSONException) {
            Logger.v(e.localizedMessage)
            null
        }
    } else {
        null
    }
}

/**
 * Colours each braced segment after dropping every brace. For example, "Pay {5} now" becomes "Pay
 * 5 now", with the span over 4..5.
 */
fun highlightBraces(color: Int, inputString: String): SpannableString {
    // Define a regular expression pattern to match text inside braces
    val pattern = "\\{([^}]*)\\}".toRegex()

    // Spans index this brace-free text, so offsets are taken from it, not from the input.
    var cleanedString = inputString.replace("{", "").replace("}", "")
    // Create a SpannableString to hold styled text
    val spannableString = SpannableString(cleanedString)

    // Find all matches in the input string
    val matches = pattern.findAll(inputString)

    // Apply ForegroundColorSpan to each matched text within braces
    matches.forEach { match ->
        val textInBraces = match.groupValues[1]
        val start = inputString.substring(0, match.range.first).count { it != '{' && it != '}' }
        val end = start + textInBraces.count { it != '{' && it != '}' }
        val colorSpan = ForegroundColorSpan(color)
        // INCLUSIVE_EXCLUSIVE: text inserted at the span's start takes the colour, text at its end
        // does not.
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return spannableString
}
