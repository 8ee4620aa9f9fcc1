/*
 * Downloads an image from a request's URL and wraps the outcome in a DownloadedBitmap whose status
 * tells a decoded image apart from no URL, no network, a failed download or an oversized file.
 * download checks the URL, normalizes its slashes, checks connectivity when a context is given,
 * stamps the start time on the shared connector, then hands off to fetch. fetch opens a connection
 * through the connector and stores it there, checks the status code and size limit, and passes the
 * stream to the connector's decoder. Afterwards it disconnects whatever connection the connector
 * holds and clears the traffic tag, whatever the result.
 */
package app.core.common.shared.support.util

import android.net.TrafficStats
import com.clevertap.android.sdk.network.DownloadedBitmap
import java.net.URL

class BitmapDownloader(@JvmField val connector: DownloadConnector) : BitmapDownloadSource {

    override fun download(request: DownloadRequest): DownloadedBitmap {
        com.clevertap.android.sdk.a.k()

        val imageUrl = request.url
        // A null or blank URL returns NO_IMAGE at once, before any network check or connection.
        if (imageUrl.isNullOrBlank()) {
            return DownloadedBitmap(
                null,
                DownloadedBitmap.Status.NO_IMAGE,
                -1L,
                null
            )
        }

        var fixedUrl = imageUrl
        fixedUrl = fixedUrl.replace("///", "/")
        fixedUrl = fixedUrl.replace("//", "/")
        fixedUrl = fixedUrl.replace("http:/", "http://")
        fixedUrl = fixedUrl.replace("https:/", "https://")

        // Connectivity is only checked when the request carries a context; without one the
        // download is attempted anyway.
        request.context?.let { context ->
            if (!NetworkUtils.isNetworkAvailable(context)) {
                StringBuilder()
                    .append("Network connectivity unavailable. Not downloading bitmap. URL was: ")
                    .append(fixedUrl)
                    .toString()
                com.clevertap.android.sdk.a.k()
                return DownloadedBitmap(
                    null,
                    DownloadedBitmap.Status.NO_NETWORK,
                    -1L,
                    null
                )
            }
        }

        com.clevertap.android.sdk.a.k()
        // The start time is kept on the connector because fetch passes it to the decoder along
        // with the stream.
        connector.downloadStartTime = System.currentTimeMillis()
        return fetch(connector, fixedUrl)
    }

    private fun fetch(
        connector: DownloadConnector,
        fixedUrl: String
    ): DownloadedBitmap {
        val result = try {
            // Tags socket traffic from this thread for TrafficStats; the tag is cleared in the
            // cleanup block after the result is built.
            TrafficStats.setThreadStatsTag(21)
            val u = URL(fixedUrl)
            // The connection is also stored on the connector so the cleanup block after this try
            // can disconnect it.
            val connection = connector.createConnection(u).also { connector.connection = it }.apply { connect() }

            // Any status other than 200, including other 2xx codes, is treated as a failed
            // download.
            if (connection.responseCode != 200) {
                StringBuilder()
                    .append("File not loaded completely not going forward. URL was: ")
                    .append(fixedUrl)
                    .toString()
                com.clevertap.android.sdk.a.c()
                DownloadedBitmap(
                    null,
                    DownloadedBitmap.Status.DOWNLOAD_FAILED,
                    -1L,
                    null
                )
            } else {
                com.clevertap.android.sdk.a.k()
                val contentLength = connection.contentLength

                val (enabled, limit) = connector.sizeLimit
                // The size check applies only when the limit is enabled; with a limit of 1000, a
                // length of 1500 yields SIZE_LIMIT_EXCEEDED, while any length at or below 1000,
                // including a negative one, goes on to decoding.
                if (enabled && contentLength > limit) {
                    com.clevertap.android.sdk.a.k()
                    DownloadedBitmap(
                        null,
                        DownloadedBitmap.Status.SIZE_LIMIT_EXCEEDED,
                        -1L,
                        null
                    )
                } else {
                    connector.bitmapDecoder.decode(
                        connection.inputStream,
                        connection,
                        connector.downloadStartTime
                    )
                }
            }
        } catch (e: Throwable) {
            StringBuilder()
                .append("Couldn't download the notification icon. URL was: ")
                .append(fixedUrl)
                .toString()
            com.clevertap.android.sdk.a.k()
            e.printStackTrace()
            // Any throwable from URL parsing, connecting or decoding ends up here and maps to
            // DOWNLOAD_FAILED.
            DownloadedBitmap(
                null,
                DownloadedBitmap.Status.DOWNLOAD_FAILED,
                -1L,
                null
            )
        }

        // Errors during cleanup are caught so the result already computed is still returned.
        try {
            val connection = connector.connection
            connection.disconnect()
            TrafficStats.clearThreadStatsTag()
        } catch (e: Throwable) {
            com.clevertap.android.sdk.a.m()
        }
        return result
    }
}
