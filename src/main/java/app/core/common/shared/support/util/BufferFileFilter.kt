/*
 * Accepts only file names that begin with "buffer", whatever the directory.
 */
package app.core.common.shared.support.util

import java.io.File
import java.io.FilenameFilter

class BufferFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return name.startsWith("buffer")
    }
}
