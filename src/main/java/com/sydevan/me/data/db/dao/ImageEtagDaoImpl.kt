package com.sydevan.me.data.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.sydevan.me.data.db.entity.ImageEtag
import io.reactivex.Maybe

/**
 * Room DAO for t_image_etag, written as the annotation processor would.
 */
class ImageEtagDaoImpl(private val db: RoomDatabase) : ImageEtagDao {
    private val insertion = object : EntityInsertionAdapter<ImageEtag>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `t_image_etag` (`imageName`,`etag`,`lastModified`,`imageRefreshTime`) VALUES (?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: ImageEtag) {
            stmt.bindString(1, value.imageName)
            value.etag?.let { stmt.bindString(2, it) } ?: stmt.bindNull(2)
            value.lastModified?.let { stmt.bindString(3, it) } ?: stmt.bindNull(3)
            stmt.bindLong(4, value.imageRefreshTime)
        }
    }

    override fun getImageEtag(imageName: String): Maybe<ImageEtag> = Maybe.fromCallable {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM t_image_etag WHERE imageName = ?", 1)
        query.bindString(1, imageName)
        val cursor = DBUtil.query(db, query, false, null)
        try {
            if (!cursor.moveToFirst()) return@fromCallable null
            ImageEtag().apply {
                this.imageName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "imageName"))
                etag = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "etag"))
                lastModified = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "lastModified"))
                imageRefreshTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "imageRefreshTime"))
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insert(etag: ImageEtag) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertion.insert(etag)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
