package com.sydevan.me.data.db;

import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.data.db.dao.ImageEtagDao;

/**
 * Room database base type that exposes a single TableDao.
 */
public abstract class DbHelper extends RoomDatabase {

    public abstract ImageEtagDao getDao();

    public static DbHelper instance;

    /**
     * Throws IllegalStateException until the public static instance field has been set. The
     * synchronized modifier guards only this read, because the field itself can be written from
     * anywhere.
     */
    public static synchronized DbHelper getInstance2() {
        DbHelper current = instance;
        if (current == null) {
            throw new IllegalStateException("Must call init before getInstance()");
        }
        return current;
    }

    static {
        // Migration from version 20 to 21 that drops all cached tables; the instance is not kept.
        new Migration(20, 21) {
            @Override
            public final void migrate(final SupportSQLiteDatabase ex) {
                // Every drop uses IF EXISTS, so the migration succeeds whichever of these tables
                // exist at version 20. The repeated names further down are then harmless no-ops.
                ex.execSQL("DROP TABLE IF EXISTS `t_store_menu`");
                ex.execSQL("DROP TABLE IF EXISTS `t_product_menu`");
                ex.execSQL("DROP TABLE IF EXISTS `t_category_menu`");
                ex.execSQL("DROP TABLE IF EXISTS `t_customization`");
                ex.execSQL("DROP TABLE IF EXISTS `t_cart`");
                ex.execSQL("DROP TABLE IF EXISTS `t_address`");
                ex.execSQL("DROP TABLE IF EXISTS `t_image_etag`");
                ex.execSQL("DROP TABLE IF EXISTS `t_fav_products`");
                ex.execSQL("DROP TABLE IF EXISTS `t_prev_ordered_products`");
                ex.execSQL("DROP TABLE IF EXISTS `t_ph_pending_orders`");
                ex.execSQL("DROP TABLE IF EXISTS `t_home`");
                ex.execSQL("DROP TABLE IF EXISTS `t_home_widgets`");
                ex.execSQL("DROP TABLE IF EXISTS `t_pick_up_location`");
                ex.execSQL("DROP TABLE IF EXISTS `t_rating_feedback`");
                ex.execSQL("DROP TABLE IF EXISTS `t_config`");
                ex.execSQL("DROP TABLE IF EXISTS `t_menu_ids`");
                ex.execSQL("DROP TABLE IF EXISTS `t_product`");
                ex.execSQL("DROP TABLE IF EXISTS `t_customization`");
                ex.execSQL("DROP TABLE IF EXISTS `t_cart`");
                ex.execSQL("DROP TABLE IF EXISTS `t_prev_ordered_products`");
            }
        };
    }

}
