package com.torlevex.api.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.torlevex.api.db.dao.CartTableDao;
import com.torlevex.api.db.entity.cart.CartTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class CartTableDaoTest {
    private CartTableDao dao;

    @Before
    public void setUp() throws Exception {
        dao = DBManager.DBInstance.INSTANCE.init(RuntimeEnvironment.getApplication(), configDbDto -> { })
                .getCartTableDao();
        off(() -> { dao.dropTable(); return null; });
    }

    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static CartTable line(int productId, int quantity, int isDiscountItem) {
        CartTable cart = new CartTable();
        cart.setProductId(productId);
        cart.setCountry("AE");
        cart.setLanguage("en");
        cart.setPrimaryId();
        cart.setQuantity(quantity);
        cart.setSellingPrice(12.5f);
        cart.setIsDiscountItem(isDiscountItem);
        HashMap<String, Integer> variants = new HashMap<>();
        variants.put("size", 2);
        cart.setVariants(variants);
        return cart;
    }

    @Test
    public void storesAndReadsCartRowByProductKey() throws Exception {
        CartTable cart = line(7, 2, 0);
        off(() -> { dao.insert(cart); return null; });

        List<CartTable> read = off(() -> dao.getCartsByPrimaryId(cart.getProductIdCountry()));
        assertEquals(1, read.size());
        assertEquals(7, read.get(0).getProductId());
        assertEquals(12.5f, read.get(0).getSellingPrice(), 0f);
        assertEquals(Integer.valueOf(2), read.get(0).getVariants().get("size"));
        assertEquals(2, (int) off(() -> dao.getTotalQuantityProduct(cart.getProductIdCountry())));
    }
}
