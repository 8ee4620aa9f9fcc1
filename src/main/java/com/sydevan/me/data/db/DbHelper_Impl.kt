/*
 * Room database holding one table, t_image_etag, keyed by imageName. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and checks the version 1 schema and passes
 * lifecycle events on to each registered RoomDatabase.Callback. onOpen stores the connection and
 * starts the invalidation tracker, which watches only t_image_etag. getDao lazily creates a single
 * ImageEtagDaoImpl that every caller shares, and clearAllTables empties the table away from the
 * main thread.
 */
package com.sydevan.me.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.util.DBUtil as DbUtil
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseConnection
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import com.sydevan.me.data.db.dao.ImageEtagDao
import com.sydevan.me.data.db.dao.ImageEtagDaoImpl

@Suppress("UNCHECKED_CAST")
class DbHelper_Impl : DbHelper() {
    /**
     * Volatile so that the unlocked first read in getDao sees an instance that another thread
     * fully set inside its synchronized block.
     */
    @Volatile
    @JvmField
    var imageEtagDao: ImageEtagDaoImpl? = null
    override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
        val _openCallback: RoomOpenHelper =
            RoomOpenHelper(
                config,
                object : RoomOpenHelper.Delegate(1) {
                    override fun createAllTables(connection: DatabaseConnection) {
                        // These columns must agree with onValidateSchema: imageName is the primary
                        // key, imageRefreshTime is non-null, and etag and lastModified may be
                        // null.
                        connection.execSQL("CREATE TABLE IF NOT EXISTS `t_image_etag` (`imageName` TEXT NOT NULL, `etag` TEXT, `lastModified` TEXT, `imageRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`imageName`))")
                        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // The hash stored here equals the first hash string given to
                        // RoomOpenHelper below, which the library compares when the database opens
                        // to detect a schema mismatch.
                        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0bb302e622ae7a3eedd4332ec66800e2')")
                    }

                    override fun dropAllTables(connection: DatabaseConnection) {
                        connection.execSQL("DROP TABLE IF EXISTS `t_image_etag`")
                        // mCallbacks is null when no callbacks were registered; otherwise each one
                        // gets onDestructiveMigration after the table is dropped.
                        if (mCallbacks != null) {
                            for (i in mCallbacks!!.indices) {
                                (mCallbacks!![i] as RoomDatabase.Callback).onDestructiveMigration(connection)
                            }
                        }
                    }

                    override fun onCreate(connection: DatabaseConnection) {
                        if (mCallbacks != null) {
                            for (i in mCallbacks!!.indices) {
                                (mCallbacks!![i] as RoomDatabase.Callback).onCreate(connection)
                            }
                        }
                    }

                    override fun onOpen(connection: DatabaseConnection) {
                        // The connection is stored before the tracker is set up and before the
                        // callbacks run, so both already see an open database.
                        mDatabase = connection
                        internalInitInvalidationTracker(connection)
                        if (mCallbacks != null) {
                            for (i in mCallbacks!!.indices) {
                                (mCallbacks!![i] as RoomDatabase.Callback).onOpen(connection)
                            }
                        }
                    }

                    override fun onPreMigrate(connection: DatabaseConnection) {
                        // Room's FTS sync triggers are removed before any migration steps run.
                        DbUtil.dropFtsSyncTriggers(connection)
                    }

                    override fun onPostMigrate(connection: DatabaseConnection) {
                    }

                    override fun onValidateSchema(connection: DatabaseConnection): ValidationResult {
                        // primaryKeyPosition is 1 only for imageName and 0 for the others. If the
                        // stored table had etag as NOT NULL, for example, equals would fail and
                        // the result would carry both table descriptions.
                        val _columnsImageEtag: HashMap<String, Column> = HashMap<String, Column>(4)
                        _columnsImageEtag.put("imageName", Column("imageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsImageEtag.put("etag", Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsImageEtag.put("lastModified", Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsImageEtag.put("imageRefreshTime", Column("imageRefreshTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        val _foreignKeysImageEtag: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                        val _indicesImageEtag: HashSet<Index> = HashSet<Index>(0)
                        val _infoImageEtag: TableInfo = TableInfo("t_image_etag", _columnsImageEtag, _foreignKeysImageEtag, _indicesImageEtag)
                        val _existingImageEtag: TableInfo = TableInfo.read(connection, "t_image_etag")
                        // The comparison covers columns, foreign keys and indices, and this schema
                        // declares no foreign keys or indices.
                        if (!_infoImageEtag.equals(_existingImageEtag)) {
                            return ValidationResult(false, "t_image_etag(com.sydevan.me.data.db.entity.ImageEtag).\n Expected:\n" + _infoImageEtag +
                                "\n Found:\n" + _existingImageEtag)
                        }
                        return ValidationResult(true, null)
                    }
                },
                "0bb302e622ae7a3eedd4332ec66800e2",
                "87c3d04299132d8276a289e59d9b2e4b",
            )
        // The file name comes from config.name, and the factory in config decides which SQLite
        // helper implementation is built.
        val _sqliteConfig: OpenHelper.Configuration =
            OpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        val _helper: OpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // No shadow or view tables exist, so observers are notified only for changes to
        // t_image_etag.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_image_etag")
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // all block.
        super.assertNotMainThread()
        val _db: DatabaseConnection = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            // Running the delete inside a transaction means either all rows are removed or none
            // are.
            _db.execSQL("DELETE FROM `t_image_etag`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint and VACUUM sit in finally and run even if the delete failed. VACUUM
            // is skipped while an outer transaction is still open, because SQLite refuses to
            // VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(ImageEtagDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getDao(): ImageEtagDao {
        // This is double-checked locking. The fast path skips the lock, and the second null check
        // inside it stops racing threads from each creating an instance.
        if (imageEtagDao != null) {
            return imageEtagDao!!
        } else {
            synchronized(this) {
                if (imageEtagDao == null) {
                    imageEtagDao = ImageEtagDaoImpl(this)
                }
                return imageEtagDao!!
            }
        }
    }
}
