package com.torlevex.api.db.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.torlevex.api.db.entity.menu.ProductTable
import com.torlevex.api.db.entity.menu.ProductTableDbDto

/**
 * Room DAO for t_product_table, written as the annotation processor would.
 */
class ProductTableDao_Impl(private val db: RoomDatabase) : ProductTableDao {
    private val insertion = object : EntityInsertionAdapter<ProductTable>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `t_product_table` (`productIdCountry`,`productId`,`catId`,`menuKey`,`isCustomization`,`isFavorite`,`quantity`,`isPreviousOrdered`,`country`,`language`,`typeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: ProductTable) {
            stmt.bindString(1, value.productIdCountry)
            stmt.bindLong(2, value.productId.toLong())
            stmt.bindLong(3, value.catId.toLong())
            value.menuKey?.let { stmt.bindString(4, it) } ?: stmt.bindNull(4)
            stmt.bindLong(5, if (value.isCustomization) 1 else 0)
            stmt.bindLong(6, if (value.isFavorite) 1 else 0)
            stmt.bindLong(7, value.quantity.toLong())
            stmt.bindLong(8, if (value.isPreviousOrdered) 1 else 0)
            value.country?.let { stmt.bindString(9, it) } ?: stmt.bindNull(9)
            value.language?.let { stmt.bindString(10, it) } ?: stmt.bindNull(10)
            value.typeId?.let { stmt.bindString(11, it) } ?: stmt.bindNull(11)
        }
    }

    override fun insert(product: ProductTable) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertion.insert(product)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getProductByPrimaryId(primaryId: String?) =
        queryOne("SELECT * FROM t_product_table WHERE productIdCountry = ?") { q ->
            primaryId?.let { q.bindString(1, it) } ?: q.bindNull(1)
        }

    override fun getProductListByProductId(productId: Int) =
        queryOne("SELECT * FROM t_product_table WHERE productId = ? LIMIT 1") { it.bindLong(1, productId.toLong()) }

    override val productsLiveData: LiveData<List<ProductTableDbDto>> by lazy {
        db.invalidationTracker.createLiveData(arrayOf("t_product_table"), false) {
            val query = RoomSQLiteQuery.acquire("SELECT productIdCountry FROM t_product_table", 0)
            val keys = ArrayList<String>()
            try {
                DBUtil.query(db, query, false, null).use { c -> while (c.moveToNext()) keys.add(c.getString(0)) }
            } finally {
                query.release()
            }
            keys.mapNotNull { getProductByPrimaryId(it) }.map { ProductTableDbDto().apply { productTable = it } }
        }
    }

    private fun queryOne(sql: String, bind: (RoomSQLiteQuery) -> Unit): ProductTable? {
        val query = RoomSQLiteQuery.acquire(sql, 1)
        bind(query)
        db.assertNotSuspendingTransaction()
        val c: Cursor = DBUtil.query(db, query, false, null)
        try {
            if (!c.moveToFirst()) return null
            return ProductTable().apply {
                productIdCountry = c.getString(getColumnIndexOrThrow(c, "productIdCountry"))
                productId = c.getInt(getColumnIndexOrThrow(c, "productId"))
                catId = c.getInt(getColumnIndexOrThrow(c, "catId"))
                menuKey = c.getString(getColumnIndexOrThrow(c, "menuKey"))
                setCustomization(c.getInt(getColumnIndexOrThrow(c, "isCustomization")) != 0)
                setFavorite(c.getInt(getColumnIndexOrThrow(c, "isFavorite")) != 0)
                quantity = c.getInt(getColumnIndexOrThrow(c, "quantity"))
                setPreviousOrdered(c.getInt(getColumnIndexOrThrow(c, "isPreviousOrdered")) != 0)
                country = c.getString(getColumnIndexOrThrow(c, "country"))
                language = c.getString(getColumnIndexOrThrow(c, "language"))
                typeId = c.getString(getColumnIndexOrThrow(c, "typeId"))
            }
        } finally {
            c.close()
            query.release()
        }
    }
}
