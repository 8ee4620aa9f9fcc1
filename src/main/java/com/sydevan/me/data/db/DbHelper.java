/*
 * Holds a Room database singleton that exposes the ImageEtagDao, with a static accessor that fails
 * fast when the shared instance has not been assigned. A static initializer builds a migration
 * from version 20 to 21 that drops each listed table.
 */
package com.sydevan.me.data.db;

import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.data.db.dao.ImageEtagDao;

public abstract class DbHelper extends RoomDatabase {

    /**
     * Room implements this abstract getter in the subclass it generates, and callers reach the DAO
     * through the instance returned by getInstance2.
     */
    public abstract ImageEtagDao getDao();

    /**
     * This field is public and can be written from outside; nothing in this class assigns it, so
     * it stays null until other code sets it.
     */
    public static DbHelper instance;

    /**
     * The method is synchronized on the class, and it throws IllegalStateException instead of
     * returning null when instance is unset.
     */
    public static synchronized DbHelper getInstance2() {
        // Copying the field into a local makes the null check and the return use the same
        // reference.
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
            public final void migrate(final SupportSQLiteDatabase db) {
                // Every statement uses IF EXISTS, so the migration succeeds whether or not a table
                // is present. The tables named more than once (t_customization, t_cart,
                // t_prev_ordered_products) are dropped by their first statement, and the later
                // statements do nothing.
                db.execSQL("DROP TABLE IF EXISTS `t_store_menu`");
                db.execSQL("DROP TABLE IF EXISTS `t_product_menu`");
                db.execSQL("DROP TABLE IF EXISTS `t_category_menu`");
                db.execSQL("DROP TABLE IF EXISTS `t_customization`");
                db.execSQL("DROP TABLE IF EXISTS `t_cart`");
                db.execSQL("DROP TABLE IF EXISTS `t_address`");
                db.execSQL("DROP TABLE IF EXISTS `t_image_etag`");
                db.execSQL("DROP TABLE IF EXISTS `t_fav_products`");
                db.execSQL("DROP TABLE IF EXISTS `t_prev_ordered_products`");
                db.execSQL("DROP TABLE IF EXISTS `t_ph_pending_orders`");
                db.execSQL("DROP TABLE IF EXISTS `t_home`");
                db.execSQL("DROP TABLE IF EXISTS `t_home_widgets`");
                db.execSQL("DROP TABLE IF EXISTS `t_pick_up_location`");
                db.execSQL("DROP TABLE IF EXISTS `t_rating_feedback`");
                db.execSQL("DROP TABLE IF EXISTS `t_config`");
                db.execSQL("DROP TABLE IF EXISTS `t_menu_ids`");
                db.execSQL("DROP TABLE IF EXISTS `t_product`");
                db.execSQL("DROP TABLE IF EXISTS `t_customization`");
                db.execSQL("DROP TABLE IF EXISTS `t_cart`");
                db.execSQL("DROP TABLE IF EXISTS `t_prev_ordered_products`");
            }
        };
    }

}
