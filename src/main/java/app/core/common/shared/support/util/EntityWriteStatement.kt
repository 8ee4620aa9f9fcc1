/*
 * Base for Room write statements. A subclass supplies the SQL and a bind step, and the handle
 * methods reuse one shared compiled statement to bind and execute each entity, summing the
 * returned write counts.
 */
package app.core.common.shared.support.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

abstract class EntityWriteStatement<T: Any>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    public abstract override fun createQuery(): String

    abstract fun bind(statement: DbStatement, entity: T)

    fun handle(entity: T): Int {
        var _stmt: DbStatement = acquire()
        try {
            bind(_stmt, entity)
            return _stmt.executeWrite()
        } finally {
            // Releasing in finally hands the shared statement back even when bind or executeWrite
            // throws, so later calls can acquire it again.
            release(_stmt)
        }
    }

    /**
     * Rebinds the same statement for each entity. An empty iterable returns 0. If any entity
     * throws, the exception propagates and no count is returned.
     */
    fun handleMultiple(entities: Iterable<T>): Int {
        var _stmt: DbStatement = acquire()
        try {
            var _result: Int = 0
            for (entity: T in entities) {
                bind(_stmt, entity)
                _result += _stmt.executeWrite()
            }
            return _result
        } finally {
            release(_stmt)
        }
    }

    /**
     * Same loop as the Iterable overload, for arrays.
     */
    fun handleMultiple(entities: Array<T>): Int {
        var _stmt: DbStatement = acquire()
        try {
            var _result: Int = 0
            for (entity: T in entities) {
                bind(_stmt, entity)
                _result += _stmt.executeWrite()
            }
            return _result
        } finally {
            release(_stmt)
        }
    }
}
