/*
 * Holds the app's Room database as one process-wide instance and exposes a DAO for each group of
 * tables. Callers must call DBInstance.init once with a Context and a DBCallBacks listener before
 * any getInstance call. Only the first init call builds the database, so listeners passed to later
 * calls are ignored. When Room first creates the database file, the onCreate callback reads the
 * English and Arabic config JSON assets, saves each one through SaveConfigAsyncTask and reports
 * each to the listener. Upgrades from version 1 drop the data and rebuild, while upgrades from
 * versions 2 and 3 keep existing rows and add cart columns.
 */
package com.torlevex.api.db

import android.content.Context
import android.os.AsyncTask

import androidx.room.Room
import androidx.room.RoomDatabase

import com.google.gson.Gson
import com.torlevex.api.db.dao.AddressDao
import com.torlevex.api.db.dao.CartTableDao
import com.torlevex.api.db.dao.CustomizationTableDao
import com.torlevex.api.db.dao.PreviousOrderDao
import com.torlevex.api.db.dao.ProductTableDao
import com.torlevex.api.db.dao.RatingFeedbackDao
import com.torlevex.api.db.dao.RecentSearchDao
import com.torlevex.api.db.dao.configDbDao
import com.torlevex.api.db.entity.config.ConfigDbDto
import com.torlevex.api.model.config.ConfigModel
import com.torlevex.api.repo.SaveConfigAsyncTask

import java.io.InputStream

import androidx.room.migration.Migration as DatabaseMigration
import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseConnection

abstract class DBManager : RoomDatabase() {

    abstract val productTableDao: ProductTableDao

    /** The product states' DAO, as the menu screens name it. */
    val menuDao: ProductTableDao get() = productTableDao

    abstract val cartTableDao: CartTableDao

    abstract val customizationTableDao: CustomizationTableDao

    abstract val configDao: configDbDao

    abstract val addressDao: AddressDao

    abstract val recentSearchDao: RecentSearchDao

    abstract val previousOrderDao: PreviousOrderDao

    abstract val ratingFeedbackDao: RatingFeedbackDao

    object DBInstance {

        private var instance: DBManager? = null
        @Synchronized
        fun getInstance(): DBManager {
            // Building the database needs the Context and listener that only init receives, so a
            // call before init throws instead of building lazily.
            return instance ?: throw IllegalStateException("Must call init before getInstance()")
        }

        @Synchronized
        fun init(ctx: Context, listener: DBCallBacks): DBManager {
            // A second init returns the existing instance and drops its ctx and listener, so only
            // the first listener can ever receive config callbacks.
            if (instance == null) {
                // applicationContext keeps the singleton from holding an Activity.
                // fallbackToDestructiveMigrationFrom(1) drops and recreates the tables for a
                // version 1 file. From version 2 or 3, Room chains the listed migrations: going
                // from 2 to 4 runs MIGRATION_2_3 and then MIGRATION_3_4.
                instance = Room.databaseBuilder<DBManager>(
                    ctx.applicationContext,
                    DBManager::class.java, "ADP_database"
                )
                    .fallbackToDestructiveMigrationFrom(1)
                    .addMigrations(MIGRATION_2_3, MIGRATION_3_4)
                    .addCallback(object : RoomDatabase.Callback() {
                        override fun onCreate(db: DatabaseConnection) {
                            super.onCreate(db)

                            // Room calls onCreate only when it creates the database file, not on
                            // every open, so the bundled config is seeded at creation rather than
                            // on each launch.
                            insertConfigData(ctx, listener)
                        }
                    }).build()
            }

            return instance!!
        }

        private fun insertConfigData(context: Context, listener: DBCallBacks) {
            var inputStream: InputStream? = null
            try {
                val builder = Gson()
                inputStream = context.assets.open("config_en.json")
                val size = inputStream.available()

                val buffer = ByteArray(size)
                inputStream.read(buffer)

                val json = String(buffer, kotlin.text.Charsets.UTF_8)
                val configModel = builder.fromJson(json, ConfigModel::class.java)

                // An empty asset makes fromJson return null, so the !! throws and the catch skips
                // both the save and the callback for that language. The save runs on AsyncTask's
                // thread pool, so the listener below can be notified before the row is written.
                SaveConfigAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    ConfigDbDto(configModel!!, "En"))

                listener.onConfigInserted(ConfigDbDto(configModel, "En"))

            } catch (ex: Exception) {
                // a missing or unreadable asset is skipped
            } finally {
                inputStream?.close()
            }

            // The Arabic asset is handled in its own try, so it still runs when the English block
            // fails. The listener can therefore get zero, one or two calls, with English first.
            try {
                val builder = Gson()
                inputStream = context.assets.open("config_ar.json")
                val size = inputStream.available()

                val buffer = ByteArray(size)
                inputStream.read(buffer)

                val json = String(buffer, kotlin.text.Charsets.UTF_8)
                val configModel = builder.fromJson(json, ConfigModel::class.java)

                SaveConfigAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    ConfigDbDto(configModel!!, "Ar"))

                listener.onConfigInserted(ConfigDbDto(configModel, "Ar"))

            } catch (ex: Exception) {
                // a missing or unreadable asset is skipped
            } finally {
                inputStream?.close()
            }
        }

        private val roomCallback = object : RoomDatabase.Callback() {
            override fun onCreate(db: DatabaseConnection) {
                super.onCreate(db)
            }
        }

        /**
         * Adds productFlashState with a default of 0, so cart rows that existed before the upgrade
         * read as 0.
         */
        private val MIGRATION_2_3 = object : DatabaseMigration(2, 3) {
            override fun migrate(database: DatabaseConnection) {
                addColumnInCartTable(database)
            }
        }

        /**
         * Adds itemOriginalPrice and addOnAmount, and both read as 0 for rows that existed before
         * the upgrade.
         */
        private val MIGRATION_3_4 = object : DatabaseMigration(3, 4) {
            override fun migrate(database: DatabaseConnection) {
                addNewColumnsInCartTable(database)
            }
        }

        private fun addColumnInCartTable(database: DatabaseConnection) {
            database.execSQL("ALTER TABLE `t_cart_table` ADD COLUMN `productFlashState` INTEGER NOT NULL DEFAULT 0")
        }

        private fun addNewColumnsInCartTable(database: DatabaseConnection) {
            database.execSQL("ALTER TABLE `t_cart_table` ADD COLUMN `itemOriginalPrice` REAL NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE `t_cart_table` ADD COLUMN `addOnAmount` REAL NOT NULL DEFAULT 0")
        }
    }

    /**
     * Implemented by the caller of init to receive each seeded config at the point it is queued
     * for saving.
     */
    interface DBCallBacks {
        fun onConfigInserted(configDbDto: ConfigDbDto)
    }
}
