package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torlevex.api.db.entity.cart.CartTable

@Dao
interface CartTableDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cart: CartTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cart: List<@JvmSuppressWildcards CartTable>)

    @Query("DELETE FROM t_cart_table")
    fun dropTable()

    @Query("DELETE FROM t_cart_table WHERE cart_id = :cartId")
    fun deleteCart(cartId: Int)

    @Query("DELETE FROM t_cart_table WHERE productId = :cartId")
    fun delete(cartId: Int)

    @Query("DELETE FROM t_cart_table WHERE isDiscountItem = 1")
    fun deleteDiscountedItem()

    @Query("DELETE FROM t_cart_table WHERE cart_id in (:items)")
    fun deleteCart(items: List<Int>)

    @Query("SELECT * FROM t_cart_table")
    fun getCarts(): List<CartTable>

    @Query("SELECT * FROM t_cart_table")
    fun getCartsLiveData(): LiveData<List<CartTable>>

    @Query("SELECT SUM(sellingPrice*quantity) FROM t_cart_table")
    fun getTotalPrice(): LiveData<Float>

    @Query("SELECT SUM(quantity) FROM t_cart_table")
    fun getTotalQuantity(): LiveData<Int>

    @Query("SELECT SUM (originalPrice*quantity) - SUM (sellingPrice*quantity) FROM t_cart_table")
    fun getTotalSavedPrice(): LiveData<Float>

    @Query("SELECT image FROM t_cart_table ORDER BY cart_id DESC LIMIT 1")
    fun getLastProductImage(): String?

    @Query("SELECT image FROM t_cart_table ORDER BY cart_id DESC LIMIT 1")
    fun getLastProductImageLiveData(): LiveData<String>

    @Query("SELECT image FROM t_cart_table ORDER BY cart_id DESC LIMIT 1")
    fun getLastProductAdded(): String?

    @Query("SELECT * FROM t_cart_table WHERE menuIdTempIdProductIdCountry = :primaryId")
    fun getCartByPrimaryId(primaryId: String?): CartTable?

    @Query("SELECT SUM(quantity) FROM t_cart_table WHERE menuIdTempIdProductIdCountry = :primaryId")
    fun getTotalQuantityProduct(primaryId: String?): Int

    @Query("SELECT * FROM t_cart_table WHERE menuIdTempIdProductIdCountry = :primaryId")
    fun getCartsByPrimaryId(primaryId: String?): List<CartTable>
}
