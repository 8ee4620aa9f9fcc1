package com.torlevex.api.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torlevex.api.db.entity.menu.ProductTable
import com.torlevex.api.db.entity.menu.ProductTableDbDto

@Dao
interface ProductTableDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(product: ProductTable)

    @Query("SELECT * FROM t_product_table WHERE productIdCountry = :primaryId")
    fun getProductByPrimaryId(primaryId: String?): ProductTable?

    @Query("SELECT * FROM t_product_table WHERE productId = :productId LIMIT 1")
    fun getProductListByProductId(productId: Int): ProductTable?

    /** Every stored product state, again on each change of the table. */
    val productsLiveData: LiveData<List<ProductTableDbDto>>
}
