/*
 * Writes a ByteBuffer to a file as a DataEncoder and reports success as a boolean. Its companion
 * adds static helpers: a check that an argument holds exactly two values, coroutine dispatchers
 * built once per Room database and stored in its backing field map, and packing of a long into a
 * byte array.
 */
package app.core.common.shared.support.util

import android.util.Log
import androidx.room.RoomDatabase
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class ByteBufferFileEncoder : DataEncoder {
    override fun encode(data: Any, file: File, options: EncoderOptions): Boolean {
        // The cast throws ClassCastException for anything that is not a ByteBuffer, and only
        // IOException is caught below.
        val byteBuffer = data as ByteBuffer
        return try {
            ByteBufferFiles.write(byteBuffer, file)
            true
        } catch (e: IOException) {
            Log.isLoggable("ByteBufferEncoder", Log.DEBUG)
            // A failed write is reported as false rather than thrown.
            false
        }
    }

    companion object {
        @JvmStatic
        fun requireTwoValues(values: Array<BigInteger?>, name: String) {
            // Rejects any length other than two, or a null in either slot; for example, three
            // non-null values still fail.
            if (values.size != 2 || values[0] == null || values[1] == null) {
                throw IllegalArgumentException("'$name' must consist of exactly 2 (non-null) values")
            }
        }

        // The dispatcher is created once per database and cached in its backing field map.
        @JvmStatic
        fun getQueryDispatcher(database: RoomDatabase): CoroutineDispatcher =
            database.backingFieldMap.getOrPut("QueryDispatcher") {
                database.queryExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher

        /**
         * Uses the same caching as the query dispatcher, but under its own key, so each database
         * holds two separate dispatchers.
         */
        @JvmStatic
        fun getTransactionDispatcher(database: RoomDatabase): CoroutineDispatcher =
            database.backingFieldMap.getOrPut("TransactionDispatcher") {
                database.transactionExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher

        // Writes the 8 bytes of value into bytes starting at offset, least significant byte first.
        @JvmStatic
        fun putLongLittleEndian(bytes: ByteArray, value: Long, offset: Int) {
            // For value 0x0102, bytes[offset] becomes 0x02, bytes[offset+1] becomes 0x01 and the
            // other six bytes become zero. The array must have room up to offset+7, or the call
            // throws.
            bytes[offset] = (value and 0xffL).toByte()
            bytes[offset + 1] = ((value shr 8) and 0xffL).toByte()
            bytes[offset + 2] = ((value shr 16) and 0xffL).toByte()
            bytes[offset + 3] = ((value shr 24) and 0xffL).toByte()
            bytes[offset + 4] = ((value shr 32) and 0xffL).toByte()
            bytes[offset + 5] = ((value shr 40) and 0xffL).toByte()
            bytes[offset + 6] = ((value shr 48) and 0xffL).toByte()
            bytes[offset + 7] = ((value shr 56) and 0xffL).toByte()
        }
    }
}
