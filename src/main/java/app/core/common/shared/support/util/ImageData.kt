/*
 * Holds an image's address together with the text that describes it.
 */
package app.core.common.shared.support.util

data class ImageData(
    val url: String,
    val altText: String
)
