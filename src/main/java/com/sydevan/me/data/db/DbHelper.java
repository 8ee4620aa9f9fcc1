package com.sydevan.me.data.db;

import androidx.room.RoomDatabase;

import app.core.common.shared.support.util.DatabaseConnection;
import app.core.common.shared.support.util.DatabaseMigration;
import app.core.common.shared.support.util.TableDao;

/**
 * Room database base type that exposes a single TableDao.
 */
public abstract class DbHelper extends RoomDatabase {

    public abstract TableDao getDao();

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
        new DatabaseMigration(20, 21) {
            @Override
            public final void migrate(final DatabaseConnection ex) {
                // Every drop uses IF EXISTS, so the migration succeeds whichever of these tables
                // exist at version 20. The repeated names further down are then harmless no-ops.
                ex.execSql("DROP TABLE IF EXISTS `t_store_menu`");
                ex.execSql("DROP TABLE IF EXISTS `t_product_menu`");
                ex.execSql("DROP TABLE IF EXISTS `t_category_menu`");
                ex.execSql("DROP TABLE IF EXISTS `t_customization`");
                ex.execSql("DROP TABLE IF EXISTS `t_cart`");
                ex.execSql("DROP TABLE IF EXISTS `t_address`");
                ex.execSql("DROP TABLE IF EXISTS `t_image_etag`");
                ex.execSql("DROP TABLE IF EXISTS `t_fav_products`");
                ex.execSql("DROP TABLE IF EXISTS `t_prev_ordered_products`");
                ex.execSql("DROP TABLE IF EXISTS `t_ph_pending_orders`");
                ex.execSql("DROP TABLE IF EXISTS `t_home`");
                ex.execSql("DROP TABLE IF EXISTS `t_home_widgets`");
                ex.execSql("DROP TABLE IF EXISTS `t_pick_up_location`");
                ex.execSql("DROP TABLE IF EXISTS `t_rating_feedback`");
                ex.execSql("DROP TABLE IF EXISTS `t_config`");
                ex.execSql("DROP TABLE IF EXISTS `t_menu_ids`");
                ex.execSql("DROP TABLE IF EXISTS `t_product`");
                ex.execSql("DROP TABLE IF EXISTS `t_customization`");
                ex.execSql("DROP TABLE IF EXISTS `t_cart`");
                ex.execSql("DROP TABLE IF EXISTS `t_prev_ordered_products`");
            }
        };
    }

}
