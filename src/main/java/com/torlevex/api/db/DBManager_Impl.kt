package com.torlevex.api.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.torlevex.api.db.dao.AddressDao
import com.torlevex.api.db.dao.AddressDao_Impl
import com.torlevex.api.db.dao.CartTableDao
import com.torlevex.api.db.dao.CartTableDao_Impl
import com.torlevex.api.db.dao.CustomizationTableDao
import com.torlevex.api.db.dao.PreviousOrderDao
import com.torlevex.api.db.dao.ProductTableDao
import com.torlevex.api.db.dao.ProductTableDao_Impl
import com.torlevex.api.db.dao.RatingFeedbackDao
import com.torlevex.api.db.dao.RatingFeedbackDao_Impl
import com.torlevex.api.db.dao.RecentSearchDao
import com.torlevex.api.db.dao.configDbDao
import com.torlevex.api.db.dao.configDbDao_Impl

/**
 * Room database at schema version 4, written as the annotation processor would: the tables of
 * the DAOs that have queries, and one lazily built instance of each DAO.
 */
class DBManager_Impl : DBManager() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(4) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLE_NAMES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(db)
            }
        }
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(RoomOpenHelper(config, delegate, IDENTITY_HASH))
            .build()
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLE_NAMES)

    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            TABLE_NAMES.forEach { db.execSQL("DELETE FROM `$it`") }
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override val cartTableDao: CartTableDao by lazy { CartTableDao_Impl(this) }
    override val productTableDao: ProductTableDao by lazy { ProductTableDao_Impl(this) }
    override val configDao: configDbDao by lazy { configDbDao_Impl(this) }
    override val addressDao: AddressDao by lazy { AddressDao_Impl(this) }
    override val ratingFeedbackDao: RatingFeedbackDao by lazy { RatingFeedbackDao_Impl(this) }
    override val customizationTableDao: CustomizationTableDao = object : CustomizationTableDao {}
    override val recentSearchDao: RecentSearchDao = object : RecentSearchDao {}
    override val previousOrderDao: PreviousOrderDao = object : PreviousOrderDao {}

    private companion object {
        const val IDENTITY_HASH = "6c1f0a8e3d2b47c59e0f1a2b3c4d5e6f"
        val TABLE_NAMES = arrayOf("t_cart_table", "t_product_table", "t_config", "t_address", "t_rating_feedback")
        val TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `t_cart_table` (`notAvailable` INTEGER NOT NULL, `cart_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT, `sellingPrice` REAL NOT NULL, `isCustomization` INTEGER NOT NULL, `language` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `productFlashState` INTEGER NOT NULL, `customization` TEXT, `productTypeId` TEXT, `originalProductTypeId` TEXT, `country` TEXT, `parentId` INTEGER NOT NULL, `productIdCountry` TEXT, `menuIdTempIdProductIdCountry` TEXT, `customizationData` TEXT, `isDefaultProduct` INTEGER NOT NULL, `couponApplied` INTEGER NOT NULL, `couponErrMsg` TEXT, `tempCustomizationData` TEXT, `isEditProduct` INTEGER NOT NULL, `isShowDetail` INTEGER NOT NULL, `isDiscountItem` INTEGER NOT NULL, `discount` REAL NOT NULL, `miniSteps` TEXT, `specialPrice` REAL NOT NULL, `originalPrice` REAL NOT NULL, `subOptionStr` TEXT, `loyaltyCouponStatus` INTEGER NOT NULL, `customizationTemp` TEXT, `limitedOffer` INTEGER NOT NULL, `displayDay` TEXT, `variants` TEXT, `promoId` INTEGER NOT NULL, `sku` INTEGER NOT NULL, `itemOriginalPrice` REAL NOT NULL, `addOnAmount` REAL NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `t_product_table` (`productIdCountry` TEXT NOT NULL, `productId` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `menuKey` TEXT, `isCustomization` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `isPreviousOrdered` INTEGER NOT NULL, `country` TEXT, `language` TEXT, `typeId` TEXT, PRIMARY KEY(`productIdCountry`))",
            "CREATE TABLE IF NOT EXISTS `t_config` (`configModel` BLOB NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`language`))",
            "CREATE TABLE IF NOT EXISTS `t_address` (`id` TEXT NOT NULL, `addressId` TEXT, `description` TEXT, `howToReach` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `storeId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `tag` TEXT, `addressSubType` TEXT, `country` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `t_rating_feedback` (`id` TEXT NOT NULL, `rating` INTEGER NOT NULL, `feedback` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
