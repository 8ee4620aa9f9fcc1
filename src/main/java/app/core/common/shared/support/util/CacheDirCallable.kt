/*
 * Returns the cache directory of the application context that FacebookSdk holds, each time it is
 * called.
 */
package app.core.common.shared.support.util

import com.facebook.FacebookSdk

import java.io.File
import java.util.concurrent.Callable

class CacheDirCallable : Callable<File> {
    override fun call(): File {
        return FacebookSdk.applicationContext.getCacheDir()
    }
}
