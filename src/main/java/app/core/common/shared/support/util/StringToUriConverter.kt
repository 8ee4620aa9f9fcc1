/*
 * Parses a string value into an Android Uri and ignores the options.
 */
package app.core.common.shared.support.util

import android.net.Uri

class StringToUriConverter : ValueConverter {

    override fun convert(value: Any?, options: ConversionOptions?): Any = Uri.parse(value as String?)
}
