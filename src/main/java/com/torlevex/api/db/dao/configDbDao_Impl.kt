package com.torlevex.api.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.torlevex.api.db.DbConverters
import com.torlevex.api.db.entity.config.ConfigDbDto

/**
 * Room DAO for t_config, written as the annotation processor would; the config is stored as its
 * parcel bytes.
 */
class configDbDao_Impl(private val db: RoomDatabase) : configDbDao {
    private val converters = DbConverters()
    private val insertion = object : EntityInsertionAdapter<ConfigDbDto>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `t_config` (`configModel`,`language`) VALUES (?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: ConfigDbDto) {
            stmt.bindBlob(1, converters.congifModelToByte(value.configModel))
            stmt.bindString(2, value.language)
        }
    }

    override fun insert(config: ConfigDbDto) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertion.insert(config)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
