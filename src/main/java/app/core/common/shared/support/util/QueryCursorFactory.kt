/*
 * Cursor factory that binds arguments to the SQLiteQuery before building a plain SQLiteCursor.
 * Kind 0 binds a QueryHolder through a QueryProgram wrapper, and any other kind passes an array of
 * values to l.f0.
 */
package app.core.common.shared.support.util

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import com.google.firebase.firestore.local.l

class QueryCursorFactory(val args: Any?, val kind: Int) : SQLiteDatabase.CursorFactory {
    override fun newCursor(db: SQLiteDatabase?, masterQuery: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        when (kind) {
            0 -> {
                val queryHolder = args as QueryHolder
                // query!! throws if no query is supplied; binding comes first so the cursor is
                // created over a query that already has its arguments.
                queryHolder.bindTo(QueryProgram(query!!))
                return SQLiteCursor(masterQuery, editTable, query)
            }
            else -> {
                val boundValues = args as Array<Any?>
                l.f0(query, boundValues)
                return SQLiteCursor(masterQuery, editTable, query)
            }
        }
    }
}
