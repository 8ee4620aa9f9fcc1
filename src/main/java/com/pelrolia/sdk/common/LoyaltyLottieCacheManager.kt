/*
 * Reads and writes whole text files, mostly under the app's cache directory. The public methods
 * check their arguments and build a File or FileOutputStream. They then pass the stream to private
 * helpers that do the buffered read or write and close it in a finally block. Failures come back
 * as null or false instead of exceptions. Write failures are logged through AppUtil.logException,
 * but read failures are not. The object keeps no state.
 */
package com.pelrolia.sdk.common

import android.content.Context
import android.text.TextUtils
import com.pelrolia.sdk.util.AppUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter

object LoyaltyLottieCacheManager {
    @JvmStatic
    private fun readAllText(file: File?): String? {
        return try {
            readAllText(FileInputStream(file))
        } catch (_: Exception) {
            null
        }
    }

    @JvmStatic
    private fun readAllText(stream: InputStream): String? {
        // Every line gets a trailing newline, so a file whose last line has no newline reads back
        // with one added, and CRLF endings become LF. Closing the reader also closes the wrapped
        // stream.
        val reader = BufferedReader(InputStreamReader(stream))
        return with(StringBuilder()) {
            try {
                while (true) reader.readLine()?.also { line -> append(line).append('\n') }
                    ?: break // Process each line
                this.toString()
            } catch (e: IOException) {
                // Reading the stream failed
                null
            } finally {
                try {
                    reader.close()
                } catch (_: IOException) {
                }
            }
        }
    }

    @JvmStatic
    private fun writeAllText(stream: OutputStream?, text: String): Boolean {
        if (stream == null) return false
        // Flushes before reporting success; an error while closing is logged but does not turn a
        // true result into false.
        val writer = BufferedWriter(OutputStreamWriter(stream))
        return try {
            writer.write(text)
            writer.flush()
            true
        } catch (e: Exception) {
            AppUtil.logException(e)
            false
        } finally {
            try {
                writer.close()
            } catch (e: Exception) {
                AppUtil.logException(e)
            }
        }
    }

    @JvmStatic
    fun writeAllText(file: File?, text: String): Boolean {
        if (file == null) return false
        return try {
            // Opening the file can throw, for example when its directory does not exist; that is
            // logged and reported as false.
            writeAllText(FileOutputStream(file), text)
        } catch (e: Exception) {
            AppUtil.logException(e)
            false
        }
    }

    @JvmStatic
    fun readAllCachedText(fileName: String?, appContext: Context): String? {
        // Null or empty names return null without touching the disk; other names are resolved
        // inside the cache directory.
        return if (!TextUtils.isEmpty(fileName)) {
            val file = File(appContext.cacheDir, fileName!!)
            readAllText(file)
        } else null
    }

    @JvmStatic
    fun writeAllCachedText(
        fileName: String?,
        text: String?,
        appContext: Context,
    ): Boolean {
        // Empty text is refused as well, so this path never writes an empty file.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(text)) return false
        val file = File(appContext.cacheDir, fileName!!)
        return writeAllText(file, text!!)
    }

    @JvmStatic
    fun writeAllFileText(fileName: String?, text: String?): Boolean {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(text)) return false
        return try {
            // Unlike writeAllCachedText, fileName is used as the path itself rather than being
            // resolved against the cache directory.
            val stream = FileOutputStream(fileName!!)
            writeAllText(stream, text!!)
        } catch (e: Exception) {
            AppUtil.logException(e)
            false
        }
    }
}
