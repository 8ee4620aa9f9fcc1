/*
 * Loads images bundled in the app's assets for the image loader. The factory returns a fetcher
 * only for URIs that ImageUtils.isAssetUri accepts. fetch opens the asset path as a buffered
 * source and wraps it with the cache directory and the file-name metadata. It returns that source
 * with a MIME type guessed from the path, marked as read from disk.
 */
package app.core.common.shared.support.util

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

import coil.decode.DataSource

import java.io.File

class AssetImageFetcher(
    val uri: Uri,
    val options: Options
) : ImageFetcher {

    override suspend fun fetch(): CacheKeyBase {
        // The first path segment is dropped, so a URI with segments x/img/a.png opens the asset
        // img/a.png.
        val path = uri.pathSegments.drop(1).joinToString("/")
        val source = options.context.assets.open(path).source().buffer()
        // A URI with no path segments fails here with a NullPointerException.
        val name = uri.lastPathSegment!!
        val metadata = AssetFileMetadata(name)
        val bitmapConfigs: Array<Bitmap.Config> = ImageUtils.bitmapConfigs
        val directory: File = options.context.cacheDir
        directory.mkdirs()
        val imageSource = StreamImageSource(source, directory, metadata)
        val type = ImageUtils.getMimeTypeFromUrl(MimeTypeMap.getSingleton(), path)
        return ImageCacheKey(imageSource, type, DataSource.DISK)
    }

    class AssetFetcherFactory : ImageFetcher.Factory<Uri> {

        override fun create(data: Uri, options: Options): ImageFetcher? {
            if (!ImageUtils.isAssetUri(data)) return null
            return AssetImageFetcher(data, options)
        }
    }
}
