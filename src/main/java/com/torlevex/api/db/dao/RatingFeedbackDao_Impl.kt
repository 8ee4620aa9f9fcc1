package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.torlevex.api.db.entity.rating.RatingFeedback

/**
 * Room DAO for t_rating_feedback, written as the annotation processor would.
 */
class RatingFeedbackDao_Impl(private val db: RoomDatabase) : RatingFeedbackDao {
    private val insertion = object : EntityInsertionAdapter<RatingFeedback>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `t_rating_feedback` (`id`,`rating`,`feedback`) VALUES (?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: RatingFeedback) {
            stmt.bindString(1, value.id)
            stmt.bindLong(2, value.rating.toLong())
            stmt.bindLong(3, value.feedback.toLong())
        }
    }

    override fun insert(feedback: RatingFeedback) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertion.insert(feedback)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getRatingFeedback(orderId: String?): LiveData<RatingFeedback> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM t_rating_feedback WHERE id = ?", 1)
        orderId?.let { query.bindString(1, it) } ?: query.bindNull(1)
        return db.invalidationTracker.createLiveData(arrayOf("t_rating_feedback"), false) {
            DBUtil.query(db, query, false, null).use { c ->
                if (!c.moveToFirst()) null else RatingFeedback().apply {
                    id = c.getString(getColumnIndexOrThrow(c, "id"))
                    rating = c.getInt(getColumnIndexOrThrow(c, "rating"))
                    feedback = c.getInt(getColumnIndexOrThrow(c, "feedback"))
                }
            }
        }
    }
}
