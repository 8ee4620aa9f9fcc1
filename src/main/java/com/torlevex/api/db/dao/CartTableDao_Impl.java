/*
 * Stores and reads shopping-cart rows in the SQLite table t_cart_table through Room, mapping each
 * CartTable entity to 42 columns and back. Writes go through one insert-or-replace adapter and a
 * set of reusable delete statements, and each write runs in its own transaction on the shared
 * RoomDatabase. The delete by a list of ids instead builds and compiles a new statement on every
 * call. Blocking reads turn cursor rows into CartTable objects column by column, while the
 * LiveData readers register their query with the database's invalidation tracker so that observers
 * receive a fresh result after a change to t_cart_table. One DbConverters instance converts
 * displayDay and variants to and from strings on both paths, so a change to one conversion needs
 * the matching change on the other side.
 */
package com.torlevex.api.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.torlevex.api.db.DbConverters;
import com.torlevex.api.db.entity.cart.CartTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements CartTableDao entirely on top of the RoomDatabase passed to the constructor. Every
 * statement holder and every LiveData query below targets that same database, so transactions and
 * invalidation notifications from different methods of one instance share the same connection
 * handling.
 */
public final class CartTableDao_Impl implements CartTableDao {
  /**
   * Database used for every query, transaction, compiled statement and invalidation tracker in
   * this class. The blocking methods check it with assertNotSuspendingTransaction before they
   * touch the database.
   */
  private final RoomDatabase __db;
  /**
   * Holds the insert-or-replace statement for CartTable and binds the entity's getters to its 42
   * placeholders. Both insert overloads share it, so the column list and the bind order inside it
   * must change together.
   */
  private final EntityInsertionAdapter<CartTable> __insertionAdapterOfCartTable;
  /**
   * Statement holder whose SQL is a DELETE with no WHERE clause. Running it removes every row of
   * t_cart_table, but the table and its schema remain.
   */
  private final SharedSQLiteStatement __preparedStmtOfDropTable;
  /**
   * Statement holder for deleting rows by cart_id. SharedSQLiteStatement lets repeated calls reuse
   * one compiled statement instead of compiling the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCart;
  /**
   * Statement holder whose WHERE clause matches on the productId column, not on cart_id. Every row
   * with that productId is removed, so several cart rows can go in one call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;
  /**
   * Statement holder that removes only rows whose isDiscountItem column equals exactly 1. Rows
   * with any other integer in that column stay.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDiscountedItem;
  /**
   * Single converter instance shared by the insertion adapter and by all row-mapping code. It is
   * used for the displayDay and variants columns, which are stored as strings.
   */
  private final DbConverters __dbConverters = new DbConverters();

  /**
   * Builds the insertion adapter and the four shared delete statements once for this DAO instance,
   * all tied to the given database. No query runs here; the statements are used only when the
   * matching methods are called.
   */
  public CartTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter supplying both the INSERT SQL and the binding of one entity to it. The
    // insert overloads call it for a single entity or for each element of a list inside their
    // transaction.
    this.__insertionAdapterOfCartTable = new EntityInsertionAdapter<CartTable>(__db) {
      @Override
      public String createQuery() {
        // A cart_id of 0 is stored as NULL so that SQLite assigns a new id.
        return "INSERT OR REPLACE INTO `t_cart_table` (`notAvailable`,`cart_id`,`name`,`image`,`sellingPrice`,`isCustomization`,`language`,`menuId`,`menuTempId`,`productId`,`quantity`,`catId`,`productFlashState`,`customization`,`productTypeId`,`originalProductTypeId`,`country`,`parentId`,`productIdCountry`,`menuIdTempIdProductIdCountry`,`customizationData`,`isDefaultProduct`,`couponApplied`,`couponErrMsg`,`tempCustomizationData`,`isEditProduct`,`isShowDetail`,`isDiscountItem`,`discount`,`miniSteps`,`specialPrice`,`originalPrice`,`subOptionStr`,`loyaltyCouponStatus`,`customizationTemp`,`limitedOffer`,`displayDay`,`variants`,`promoId`,`sku`,`itemOriginalPrice`,`addOnAmount`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the 42 placeholders in exactly the column order of the INSERT
      // statement. A column added or moved in the SQL needs the same shift here, or values land in
      // the wrong columns without any error for matching types.
      @Override
      public void bind(SupportSQLiteStatement stmt, CartTable value) {
        // Booleans are stored as integers 1 or 0. The reading code treats any nonzero value as
        // true, so a stored 1 reads back as true.
        stmt.bindLong(1, value.isNotAvailable() ? 1L : 0L);
        // Binds the entity id to the placeholder wrapped in nullif. A nonzero id such as 7 passes
        // through unchanged, so OR REPLACE overwrites the whole existing row with cart_id 7 if
        // there is one.
        stmt.bindLong(2, value.getId());
        // Nullable strings are bound as SQL NULL when the getter returns null, because bindString
        // does not accept a null value. The same pattern repeats for every String column below.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        // The price is bound as a double, but every reader below fetches it with getFloat, so the
        // value comes back narrowed to float precision.
        stmt.bindDouble(5, value.getSellingPrice());
        final int _tmp;
        // Converts the customization flag to 1 or 0 before binding, as with notAvailable. The
        // reader later maps it through the boolean setter overload of setCustomization.
        _tmp = value.isCustomization() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        // Integer ids and counters are bound as longs. menuId, menuTempId and productId are plain
        // columns here; the composite key string that the lookups use is bound separately at
        // position 20.
        stmt.bindLong(8, value.getMenuId());
        stmt.bindLong(9, value.getMenuTempId());
        stmt.bindLong(10, value.getProductId());
        // Quantity stored here is the multiplier used by the SUM queries for total price, total
        // quantity and saved amount. A quantity of 0 keeps the row but adds nothing to those
        // totals.
        stmt.bindLong(11, value.getQuantity());
        stmt.bindLong(12, value.getCatId());
        stmt.bindLong(13, value.getProductFlashState());
        if (value.getCustomization() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomization());
        }
        if (value.getProductTypeId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProductTypeId());
        }
        if (value.getOriginalProductTypeId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOriginalProductTypeId());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCountry());
        }
        stmt.bindLong(18, value.getParentId());
        if (value.getProductIdCountry() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProductIdCountry());
        }
        // Binds the composite key string that getCartByPrimaryId, getCartsByPrimaryId and
        // getTotalQuantityProduct filter on. A null key is stored as NULL, and those lookups never
        // match NULL through the equals comparison.
        if (value.getMenuIdTempIdProductIdCountry() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMenuIdTempIdProductIdCountry());
        }
        if (value.getCustomizationData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomizationData());
        }
        final int _tmp_1;
        // The default-product flag goes in as 1 or 0 and is read back through setDefaultProduct,
        // where any nonzero value gives true.
        _tmp_1 = value.isDefaultProduct() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        // The column is named couponApplied but receives getCouponAppliedStatus as an integer, so
        // it holds a status number and not a boolean.
        stmt.bindLong(23, value.getCouponAppliedStatus());
        if (value.getCouponErrMsg() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCouponErrMsg());
        }
        if (value.getTempCustomizationData() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTempCustomizationData());
        }
        final int _tmp_2;
        // The edit and show-details flags are bound as 1 or 0. The show-details flag goes to the
        // column isShowDetail, singular, which the readers look up under that exact name.
        _tmp_2 = value.isEditProduct() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShowDetails() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        // The discount marker is an integer, not a boolean. deleteDiscountedItem removes only rows
        // where it equals 1, so a value such as 2 survives that delete.
        stmt.bindLong(28, value.getIsDiscountItem());
        stmt.bindDouble(29, value.getDiscount());
        if (value.getMiniSteps() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMiniSteps());
        }
        stmt.bindDouble(31, value.getSpecialPrice());
        stmt.bindDouble(32, value.getOriginalPrice());
        // The column subOptionStr is filled from getDefaultProductCustomization and read back into
        // setDefaultProductCustomization, so the column name and the property name differ on
        // purpose-free mapping.
        if (value.getDefaultProductCustomization() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDefaultProductCustomization());
        }
        stmt.bindLong(34, value.getLoyaltyCouponStatus());
        if (value.getCustomizationTemp() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCustomizationTemp());
        }
        stmt.bindLong(36, value.getLimitedOffer());
        // The display-day value is turned into a string by the shared converter before binding. A
        // null result is stored as NULL, and reading passes the stored string back through
        // getDisplayDayFromString.
        final String _tmp_4 = __dbConverters.setDisplayDayFromString(value.getDisplayDay());
        if (_tmp_4 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_4);
        }
        // The variants map is serialized to a string by mapToString. Readers restore it with
        // stringToMap, so the two converter methods must stay inverse to each other.
        final String _tmp_5 = __dbConverters.mapToString(value.getVariants());
        if (_tmp_5 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_5);
        }
        // The last four values (promoId, sku, itemOriginalPrice, addOnAmount) fill positions 39 to
        // 42, the tail of the column list. The two prices are bound as doubles and read back as
        // floats.
        stmt.bindLong(39, value.getPromoId());
        stmt.bindLong(40, value.getSku());
        stmt.bindDouble(41, value.getItemOriginalPrice());
        stmt.bindDouble(42, value.getAddOnAmount());
      }
    };
    // Shared statement for emptying the table. It takes no parameters, so it can be reused as
    // acquired without binding.
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_cart_table";
        return _query;
      }
    };
    // Shared statement with one parameter, cart_id. deleteCart binds it on every call before
    // running it.
    this.__preparedStmtOfDeleteCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_cart_table WHERE cart_id = ?";
        return _query;
      }
    };
    // Shared statement with one parameter matched against productId. Because productId is not
    // unique in the shown schema logic, it may remove several rows at once.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_cart_table WHERE productId = ?";
        return _query;
      }
    };
    // Shared statement with the discount value fixed at 1 in the SQL, so it takes no parameters.
    this.__preparedStmtOfDeleteDiscountedItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_cart_table WHERE isDiscountItem = 1";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity inside a transaction. A conflicting row is replaced rather than
   * reported, and an id of 0 produces a new row.
   */
  @Override
  public void insert(final CartTable cart) {
    // Throws if called from inside a suspending Room transaction, because this blocking call would
    // use a different connection than that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the adapter's INSERT OR REPLACE for the entity. An exception here skips
      // setTransactionSuccessful, so endTransaction rolls the write back.
      __insertionAdapterOfCartTable.insert(cart);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally always closes the transaction. It commits only when
      // setTransactionSuccessful was reached first, and otherwise rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every entity of the list in one transaction, so either all rows are
   * written or, on an exception, none are. An empty list commits a transaction with no changes.
   */
  @Override
  public void insert(final List<CartTable> cart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same statement once per list element. Two elements with
      // the same nonzero id leave only the later one, because the second replaces the first.
      __insertionAdapterOfCartTable.insert(cart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of t_cart_table in one transaction. LiveData queries registered on the table
   * are notified and re-run, so totals become null and the cart list becomes empty.
   */
  @Override
  public void dropTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in finally after
    // it ends, so the same compiled statement can serve the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the statement is not handed back while the
      // transaction that used it is still open.
      __preparedStmtOfDropTable.release(_stmt);
    }
  }

  /**
   * Deletes the row whose cart_id equals the argument. An id that matches no row changes nothing
   * and raises no error.
   */
  @Override
  public void deleteCart(final int cartId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCart.acquire();
    // Binds the int argument as a long to the single placeholder. The shared statement keeps its
    // bindings, so each call must bind before executing.
    _stmt.bindLong(1, cartId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCart.release(_stmt);
    }
  }

  /**
   * Deletes by productId even though the parameter is called cartId: the bound value is compared
   * with the productId column, so every cart row for that product goes.
   */
  @Override
  public void delete(final int cartId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Binds the argument to the only placeholder, which the SQL compares with productId.
    _stmt.bindLong(1, cartId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes all rows marked with isDiscountItem equal to 1 in one transaction. Rows with 0 or any
   * other value are kept.
   */
  @Override
  public void deleteDiscountedItem() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiscountedItem.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDiscountedItem.release(_stmt);
    }
  }

  /**
   * Deletes every row whose cart_id is in the given list, with the SQL built for the list's size.
   * A null list throws on size(); an empty list yields an IN clause with no values, which matches
   * no rows.
   */
  @Override
  public void deleteCart(final List<Integer> items) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM t_cart_table WHERE cart_id in (");
    final int _inputSize = items.size();
    // Appends one placeholder per element, separated by commas. For three ids the SQL becomes
    // DELETE FROM t_cart_table WHERE cart_id in (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiles a new statement for this exact SQL on each call instead of using a shared holder,
    // because the placeholder count depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds the elements in list order to placeholders 1, 2, 3 and so on. A null element is bound
    // as NULL, and cart_id IN (NULL) is never true in SQL, so that element removes nothing.
    for (Integer _item : items) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in a transaction like the other writes, so it is rolled back if
    // executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the whole table into a new list of CartTable objects, one per row, in the order SQLite
   * returns them. An empty table gives an empty list, never null.
   */
  @Override
  public List<CartTable> getCarts() {
    final String _sql = "SELECT * FROM t_cart_table";
    // Takes a pooled query object with zero arguments. It must be given back with release, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens a cursor on the database for this query. The cursor and the pooled query are freed in
    // finally even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema change that drops or renames a column fails here
      // instead of reading wrong data.
      final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfProductFlashState = CursorUtil.getColumnIndexOrThrow(_cursor, "productFlashState");
      final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
      final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
      final int _cursorIndexOfOriginalProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalProductTypeId");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "productIdCountry");
      final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
      final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
      final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
      // The couponApplied column feeds the couponAppliedStatus property, matching how insert bound
      // it from getCouponAppliedStatus.
      final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
      final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
      final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
      final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
      final int _cursorIndexOfIsShowDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDetail");
      final int _cursorIndexOfIsDiscountItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscountItem");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfMiniSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "miniSteps");
      final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
      final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
      // The subOptionStr column is read into defaultProductCustomization, the same pairing used
      // when binding.
      final int _cursorIndexOfDefaultProductCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "subOptionStr");
      final int _cursorIndexOfLoyaltyCouponStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyCouponStatus");
      final int _cursorIndexOfCustomizationTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationTemp");
      final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
      final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfItemOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOriginalPrice");
      final int _cursorIndexOfAddOnAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnAmount");
      // Sizes the list to the cursor's row count so adding rows never grows the backing array.
      final List<CartTable> _result = new ArrayList<CartTable>(_cursor.getCount());
      // moveToNext advances from before the first row, so the loop visits every row once and ends
      // at the last.
      while (_cursor.moveToNext()) {
        final CartTable _item;
        _item = new CartTable();
        final boolean _tmpNotAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
        // Any nonzero integer becomes true; for example a stored 1 or 2 gives true and 0 gives
        // false.
        _tmpNotAvailable = _tmp != 0;
        _item.setNotAvailable(_tmpNotAvailable);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final float _tmpSellingPrice;
        // Reads the price column as a float, so a value bound as a double is narrowed here.
        _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
        _item.setSellingPrice(_tmpSellingPrice);
        final boolean _tmpIsCustomization;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
        _tmpIsCustomization = _tmp_1 != 0;
        // This call uses the boolean overload of setCustomization, while the String value of the
        // customization column later goes through the String overload of the same name.
        _item.setCustomization(_tmpIsCustomization);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        _item.setMenuId(_tmpMenuId);
        final int _tmpMenuTempId;
        _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
        _item.setMenuTempId(_tmpMenuTempId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final int _tmpCatId;
        _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
        _item.setCatId(_tmpCatId);
        final int _tmpProductFlashState;
        _tmpProductFlashState = _cursor.getInt(_cursorIndexOfProductFlashState);
        _item.setProductFlashState(_tmpProductFlashState);
        final String _tmpCustomization;
        _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
        // String overload of setCustomization, filled from the customization column; the boolean
        // flag was set earlier from isCustomization.
        _item.setCustomization(_tmpCustomization);
        final String _tmpProductTypeId;
        _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
        _item.setProductTypeId(_tmpProductTypeId);
        final String _tmpOriginalProductTypeId;
        _tmpOriginalProductTypeId = _cursor.getString(_cursorIndexOfOriginalProductTypeId);
        _item.setOriginalProductTypeId(_tmpOriginalProductTypeId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpProductIdCountry;
        _tmpProductIdCountry = _cursor.getString(_cursorIndexOfProductIdCountry);
        _item.setProductIdCountry(_tmpProductIdCountry);
        final String _tmpMenuIdTempIdProductIdCountry;
        _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
        _item.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
        final String _tmpCustomizationData;
        _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
        _item.setCustomizationData(_tmpCustomizationData);
        final boolean _tmpIsDefaultProduct;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
        _tmpIsDefaultProduct = _tmp_2 != 0;
        _item.setDefaultProduct(_tmpIsDefaultProduct);
        final int _tmpCouponAppliedStatus;
        _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
        _item.setCouponAppliedStatus(_tmpCouponAppliedStatus);
        final String _tmpCouponErrMsg;
        _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
        _item.setCouponErrMsg(_tmpCouponErrMsg);
        final String _tmpTempCustomizationData;
        _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
        _item.setTempCustomizationData(_tmpTempCustomizationData);
        final boolean _tmpIsEditProduct;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
        _tmpIsEditProduct = _tmp_3 != 0;
        _item.setEditProduct(_tmpIsEditProduct);
        final boolean _tmpIsShowDetails;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowDetails);
        _tmpIsShowDetails = _tmp_4 != 0;
        _item.setShowDetails(_tmpIsShowDetails);
        final int _tmpIsDiscountItem;
        _tmpIsDiscountItem = _cursor.getInt(_cursorIndexOfIsDiscountItem);
        _item.setIsDiscountItem(_tmpIsDiscountItem);
        final float _tmpDiscount;
        _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final String _tmpMiniSteps;
        _tmpMiniSteps = _cursor.getString(_cursorIndexOfMiniSteps);
        _item.setMiniSteps(_tmpMiniSteps);
        final float _tmpSpecialPrice;
        _tmpSpecialPrice = _cursor.getFloat(_cursorIndexOfSpecialPrice);
        _item.setSpecialPrice(_tmpSpecialPrice);
        final float _tmpOriginalPrice;
        _tmpOriginalPrice = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.setOriginalPrice(_tmpOriginalPrice);
        final String _tmpDefaultProductCustomization;
        _tmpDefaultProductCustomization = _cursor.getString(_cursorIndexOfDefaultProductCustomization);
        _item.setDefaultProductCustomization(_tmpDefaultProductCustomization);
        final int _tmpLoyaltyCouponStatus;
        _tmpLoyaltyCouponStatus = _cursor.getInt(_cursorIndexOfLoyaltyCouponStatus);
        _item.setLoyaltyCouponStatus(_tmpLoyaltyCouponStatus);
        final String _tmpCustomizationTemp;
        _tmpCustomizationTemp = _cursor.getString(_cursorIndexOfCustomizationTemp);
        _item.setCustomizationTemp(_tmpCustomizationTemp);
        final int _tmpLimitedOffer;
        _tmpLimitedOffer = _cursor.getInt(_cursorIndexOfLimitedOffer);
        _item.setLimitedOffer(_tmpLimitedOffer);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDisplayDay);
        // The stored display-day string is passed through getDisplayDayFromString before it
        // reaches the entity, which mirrors setDisplayDayFromString on the write side.
        _item.setDisplayDay(__dbConverters.getDisplayDayFromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfVariants);
        // The variants string is turned back into a map by stringToMap, the inverse of mapToString
        // used in bind.
        _item.setVariants(__dbConverters.stringToMap(_tmp_6));
        final int _tmpPromoId;
        _tmpPromoId = _cursor.getInt(_cursorIndexOfPromoId);
        _item.setPromoId(_tmpPromoId);
        final int _tmpSku;
        _tmpSku = _cursor.getInt(_cursorIndexOfSku);
        _item.setSku(_tmpSku);
        final float _tmpItemOriginalPrice;
        _tmpItemOriginalPrice = _cursor.getFloat(_cursorIndexOfItemOriginalPrice);
        _item.setItemOriginalPrice(_tmpItemOriginalPrice);
        final float _tmpAddOnAmount;
        _tmpAddOnAmount = _cursor.getFloat(_cursorIndexOfAddOnAmount);
        _item.setAddOnAmount(_tmpAddOnAmount);
        _result.add(_item);
      }
      // Returns the list built from every row; the finally block below still runs before the
      // method returns.
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query. Doing both in finally keeps them from
      // leaking if any column read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that holds the whole cart and recomputes it each time t_cart_table changes
   * while the LiveData is observed. Nothing is queried until the invalidation tracker runs the
   * callable.
   */
  @Override
  public LiveData<List<CartTable>> getCartsLiveData() {
    final String _sql = "SELECT * FROM t_cart_table";
    // The pooled query is acquired once per returned LiveData and reused by every re-run of the
    // callable. It is released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the callable on t_cart_table with the transaction flag set to false, so each
    // recomputation runs the query on its own instead of inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_cart_table"}, false, new Callable<List<CartTable>>() {
      @Override
      public List<CartTable> call() throws Exception {
        // Each run opens a new cursor with the same pooled query. No
        // assertNotSuspendingTransaction check is done here, unlike the blocking readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are resolved again on every run, because each run uses a new cursor.
          final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
          final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
          final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfProductFlashState = CursorUtil.getColumnIndexOrThrow(_cursor, "productFlashState");
          final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
          final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
          final int _cursorIndexOfOriginalProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalProductTypeId");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "productIdCountry");
          final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
          final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
          final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
          final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
          final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
          final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
          final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
          final int _cursorIndexOfIsShowDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDetail");
          final int _cursorIndexOfIsDiscountItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscountItem");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfMiniSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "miniSteps");
          final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfDefaultProductCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "subOptionStr");
          final int _cursorIndexOfLoyaltyCouponStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyCouponStatus");
          final int _cursorIndexOfCustomizationTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationTemp");
          final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
          final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
          final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
          final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfItemOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOriginalPrice");
          final int _cursorIndexOfAddOnAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnAmount");
          // Each run builds a new list, so observers never receive a list that a later run
          // changes.
          final List<CartTable> _result = new ArrayList<CartTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CartTable _item;
            _item = new CartTable();
            final boolean _tmpNotAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
            // Same nonzero-to-true rule as in getCarts; any change in the mapping here needs the
            // same change in the other three row-mapping blocks.
            _tmpNotAvailable = _tmp != 0;
            _item.setNotAvailable(_tmpNotAvailable);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final float _tmpSellingPrice;
            _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
            _item.setSellingPrice(_tmpSellingPrice);
            final boolean _tmpIsCustomization;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
            _tmpIsCustomization = _tmp_1 != 0;
            _item.setCustomization(_tmpIsCustomization);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final int _tmpMenuId;
            _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
            _item.setMenuId(_tmpMenuId);
            final int _tmpMenuTempId;
            _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
            _item.setMenuTempId(_tmpMenuTempId);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final int _tmpCatId;
            _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
            _item.setCatId(_tmpCatId);
            final int _tmpProductFlashState;
            _tmpProductFlashState = _cursor.getInt(_cursorIndexOfProductFlashState);
            _item.setProductFlashState(_tmpProductFlashState);
            final String _tmpCustomization;
            _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
            // As in getCarts, the customization column goes through the String overload of
            // setCustomization after the boolean overload has already been used for
            // isCustomization.
            _item.setCustomization(_tmpCustomization);
            final String _tmpProductTypeId;
            _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
            _item.setProductTypeId(_tmpProductTypeId);
            final String _tmpOriginalProductTypeId;
            _tmpOriginalProductTypeId = _cursor.getString(_cursorIndexOfOriginalProductTypeId);
            _item.setOriginalProductTypeId(_tmpOriginalProductTypeId);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item.setCountry(_tmpCountry);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmpProductIdCountry;
            _tmpProductIdCountry = _cursor.getString(_cursorIndexOfProductIdCountry);
            _item.setProductIdCountry(_tmpProductIdCountry);
            final String _tmpMenuIdTempIdProductIdCountry;
            _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
            _item.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
            final String _tmpCustomizationData;
            _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
            _item.setCustomizationData(_tmpCustomizationData);
            final boolean _tmpIsDefaultProduct;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
            _tmpIsDefaultProduct = _tmp_2 != 0;
            _item.setDefaultProduct(_tmpIsDefaultProduct);
            final int _tmpCouponAppliedStatus;
            _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
            _item.setCouponAppliedStatus(_tmpCouponAppliedStatus);
            final String _tmpCouponErrMsg;
            _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
            _item.setCouponErrMsg(_tmpCouponErrMsg);
            final String _tmpTempCustomizationData;
            _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
            _item.setTempCustomizationData(_tmpTempCustomizationData);
            final boolean _tmpIsEditProduct;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
            _tmpIsEditProduct = _tmp_3 != 0;
            _item.setEditProduct(_tmpIsEditProduct);
            final boolean _tmpIsShowDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowDetails);
            _tmpIsShowDetails = _tmp_4 != 0;
            _item.setShowDetails(_tmpIsShowDetails);
            final int _tmpIsDiscountItem;
            _tmpIsDiscountItem = _cursor.getInt(_cursorIndexOfIsDiscountItem);
            _item.setIsDiscountItem(_tmpIsDiscountItem);
            final float _tmpDiscount;
            _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
            _item.setDiscount(_tmpDiscount);
            final String _tmpMiniSteps;
            _tmpMiniSteps = _cursor.getString(_cursorIndexOfMiniSteps);
            _item.setMiniSteps(_tmpMiniSteps);
            final float _tmpSpecialPrice;
            _tmpSpecialPrice = _cursor.getFloat(_cursorIndexOfSpecialPrice);
            _item.setSpecialPrice(_tmpSpecialPrice);
            final float _tmpOriginalPrice;
            _tmpOriginalPrice = _cursor.getFloat(_cursorIndexOfOriginalPrice);
            _item.setOriginalPrice(_tmpOriginalPrice);
            final String _tmpDefaultProductCustomization;
            _tmpDefaultProductCustomization = _cursor.getString(_cursorIndexOfDefaultProductCustomization);
            _item.setDefaultProductCustomization(_tmpDefaultProductCustomization);
            final int _tmpLoyaltyCouponStatus;
            _tmpLoyaltyCouponStatus = _cursor.getInt(_cursorIndexOfLoyaltyCouponStatus);
            _item.setLoyaltyCouponStatus(_tmpLoyaltyCouponStatus);
            final String _tmpCustomizationTemp;
            _tmpCustomizationTemp = _cursor.getString(_cursorIndexOfCustomizationTemp);
            _item.setCustomizationTemp(_tmpCustomizationTemp);
            final int _tmpLimitedOffer;
            _tmpLimitedOffer = _cursor.getInt(_cursorIndexOfLimitedOffer);
            _item.setLimitedOffer(_tmpLimitedOffer);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDisplayDay);
            // The displayDay and variants conversions use the same shared converter instance as
            // the blocking readers, so all readers decode the columns the same way.
            _item.setDisplayDay(__dbConverters.getDisplayDayFromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfVariants);
            _item.setVariants(__dbConverters.stringToMap(_tmp_6));
            final int _tmpPromoId;
            _tmpPromoId = _cursor.getInt(_cursorIndexOfPromoId);
            _item.setPromoId(_tmpPromoId);
            final int _tmpSku;
            _tmpSku = _cursor.getInt(_cursorIndexOfSku);
            _item.setSku(_tmpSku);
            final float _tmpItemOriginalPrice;
            _tmpItemOriginalPrice = _cursor.getFloat(_cursorIndexOfItemOriginalPrice);
            _item.setItemOriginalPrice(_tmpItemOriginalPrice);
            final float _tmpAddOnAmount;
            _tmpAddOnAmount = _cursor.getFloat(_cursorIndexOfAddOnAmount);
            _item.setAddOnAmount(_tmpAddOnAmount);
            _result.add(_item);
          }
          // The list is handed to the LiveData as its next value after the cursor is closed in
          // finally.
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays acquired because
          // later runs need it.
          _cursor.close();
        }
      }

      // Gives the pooled query back once the callable is garbage collected, which happens only
      // after the LiveData holding it is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the sum of sellingPrice times quantity over all rows and recomputes it after each change
   * to t_cart_table. For rows priced 8 with quantity 2 and 5 with quantity 1 it emits 21; an empty
   * table emits null.
   */
  @Override
  public LiveData<Float> getTotalPrice() {
    final String _sql = "SELECT SUM(sellingPrice*quantity) FROM t_cart_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_cart_table"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Float _result;
          // An aggregate query without GROUP BY returns exactly one row, so moveToFirst succeeds;
          // the else branch only covers a cursor with no rows.
          if (_cursor.moveToFirst()) {
            final Float _tmp;
            // SUM over no rows is NULL, which is checked here so the LiveData emits null instead
            // of a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the sum of the quantity column and recomputes it after each change to the table. For
   * quantities 2, 1 and 3 it emits 6; with no rows the SUM is NULL and null is emitted.
   */
  @Override
  public LiveData<Integer> getTotalQuantity() {
    final String _sql = "SELECT SUM(quantity) FROM t_cart_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_cart_table"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The sum is read as an int, so a total above the int range would not fit; for
              // normal cart sizes the value is the exact sum.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Float> getTotalSavedPrice() {
    // Each row counts its quantity. Example: rows with originalPrice 10 and 6, sellingPrice 8 and 5
    // and quantity 2 and 1 give 26 - 21 = 5. On an empty table both sums are NULL, so the
    // difference is NULL and the LiveData emits null.
    final String _sql = "SELECT SUM (originalPrice*quantity) - SUM (sellingPrice*quantity) FROM t_cart_table";
    // Acquired once for this LiveData and released in its finalize, the same lifetime as the other
    // LiveData queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the difference query on each change to t_cart_table while observed. A negative
    // result is possible when a row's sellingPrice exceeds its originalPrice, since the query does
    // not clamp it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_cart_table"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp;
            // A NULL difference, as on an empty table, becomes null; otherwise the result is read
            // as a float.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the image of the row with the highest cart_id, or null when the table is empty. A row
   * whose image is NULL also gives null, so the two cases cannot be told apart.
   */
  @Override
  public String getLastProductImage() {
    // Ordering by cart_id descending with LIMIT 1 picks the newest row only while ids grow with
    // each new insert.
    final String _sql = "SELECT image FROM t_cart_table ORDER BY cart_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Reads the single column at index 0, the image, as a string.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getLastProductImage: emits the image of the highest cart_id after each change
   * to the table, or null when there are no rows.
   */
  @Override
  public LiveData<String> getLastProductImageLiveData() {
    final String _sql = "SELECT image FROM t_cart_table ORDER BY cart_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same pooled query serves every re-run and is released in finalize, as with the other
    // LiveData readers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_cart_table"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same SQL as getLastProductImage and returns the image string of the row with the
   * highest cart_id, not a CartTable, with null for an empty table.
   */
  @Override
  public String getLastProductAdded() {
    final String _sql = "SELECT image FROM t_cart_table ORDER BY cart_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose composite key column equals primaryId, or null if none matches.
   * When several rows share the key, only the first one returned by SQLite is mapped and the rest
   * are ignored.
   */
  @Override
  public CartTable getCartByPrimaryId(final String primaryId) {
    final String _sql = "SELECT * FROM t_cart_table WHERE menuIdTempIdProductIdCountry = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and the equals comparison with NULL is never true, so the
    // method then returns null.
    if (primaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // As in the list readers, every column index is resolved by name first and a missing column
      // throws before any row is read.
      final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfProductFlashState = CursorUtil.getColumnIndexOrThrow(_cursor, "productFlashState");
      final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
      final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
      final int _cursorIndexOfOriginalProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalProductTypeId");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "productIdCountry");
      final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
      final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
      final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
      final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
      final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
      final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
      final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
      final int _cursorIndexOfIsShowDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDetail");
      final int _cursorIndexOfIsDiscountItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscountItem");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfMiniSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "miniSteps");
      final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
      final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
      final int _cursorIndexOfDefaultProductCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "subOptionStr");
      final int _cursorIndexOfLoyaltyCouponStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyCouponStatus");
      final int _cursorIndexOfCustomizationTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationTemp");
      final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
      final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfItemOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOriginalPrice");
      final int _cursorIndexOfAddOnAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnAmount");
      final CartTable _result;
      // moveToFirst is false when no row matched, which leads to the null result below instead of
      // an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new CartTable();
        final boolean _tmpNotAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
        _tmpNotAvailable = _tmp != 0;
        // The single row is mapped with the same column rules as the list readers: nonzero means
        // true, prices as floats, displayDay and variants through the converter.
        _result.setNotAvailable(_tmpNotAvailable);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final float _tmpSellingPrice;
        _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
        _result.setSellingPrice(_tmpSellingPrice);
        final boolean _tmpIsCustomization;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
        _tmpIsCustomization = _tmp_1 != 0;
        _result.setCustomization(_tmpIsCustomization);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        _result.setMenuId(_tmpMenuId);
        final int _tmpMenuTempId;
        _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
        _result.setMenuTempId(_tmpMenuTempId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final int _tmpCatId;
        _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
        _result.setCatId(_tmpCatId);
        final int _tmpProductFlashState;
        _tmpProductFlashState = _cursor.getInt(_cursorIndexOfProductFlashState);
        _result.setProductFlashState(_tmpProductFlashState);
        final String _tmpCustomization;
        _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
        _result.setCustomization(_tmpCustomization);
        final String _tmpProductTypeId;
        _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
        _result.setProductTypeId(_tmpProductTypeId);
        final String _tmpOriginalProductTypeId;
        _tmpOriginalProductTypeId = _cursor.getString(_cursorIndexOfOriginalProductTypeId);
        _result.setOriginalProductTypeId(_tmpOriginalProductTypeId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpProductIdCountry;
        _tmpProductIdCountry = _cursor.getString(_cursorIndexOfProductIdCountry);
        _result.setProductIdCountry(_tmpProductIdCountry);
        final String _tmpMenuIdTempIdProductIdCountry;
        _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
        _result.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
        final String _tmpCustomizationData;
        _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
        _result.setCustomizationData(_tmpCustomizationData);
        final boolean _tmpIsDefaultProduct;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
        _tmpIsDefaultProduct = _tmp_2 != 0;
        _result.setDefaultProduct(_tmpIsDefaultProduct);
        final int _tmpCouponAppliedStatus;
        _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
        _result.setCouponAppliedStatus(_tmpCouponAppliedStatus);
        final String _tmpCouponErrMsg;
        _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
        _result.setCouponErrMsg(_tmpCouponErrMsg);
        final String _tmpTempCustomizationData;
        _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
        _result.setTempCustomizationData(_tmpTempCustomizationData);
        final boolean _tmpIsEditProduct;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
        _tmpIsEditProduct = _tmp_3 != 0;
        _result.setEditProduct(_tmpIsEditProduct);
        final boolean _tmpIsShowDetails;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowDetails);
        _tmpIsShowDetails = _tmp_4 != 0;
        _result.setShowDetails(_tmpIsShowDetails);
        final int _tmpIsDiscountItem;
        _tmpIsDiscountItem = _cursor.getInt(_cursorIndexOfIsDiscountItem);
        _result.setIsDiscountItem(_tmpIsDiscountItem);
        final float _tmpDiscount;
        _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
        _result.setDiscount(_tmpDiscount);
        final String _tmpMiniSteps;
        _tmpMiniSteps = _cursor.getString(_cursorIndexOfMiniSteps);
        _result.setMiniSteps(_tmpMiniSteps);
        final float _tmpSpecialPrice;
        _tmpSpecialPrice = _cursor.getFloat(_cursorIndexOfSpecialPrice);
        _result.setSpecialPrice(_tmpSpecialPrice);
        final float _tmpOriginalPrice;
        _tmpOriginalPrice = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _result.setOriginalPrice(_tmpOriginalPrice);
        final String _tmpDefaultProductCustomization;
        _tmpDefaultProductCustomization = _cursor.getString(_cursorIndexOfDefaultProductCustomization);
        _result.setDefaultProductCustomization(_tmpDefaultProductCustomization);
        final int _tmpLoyaltyCouponStatus;
        _tmpLoyaltyCouponStatus = _cursor.getInt(_cursorIndexOfLoyaltyCouponStatus);
        _result.setLoyaltyCouponStatus(_tmpLoyaltyCouponStatus);
        final String _tmpCustomizationTemp;
        _tmpCustomizationTemp = _cursor.getString(_cursorIndexOfCustomizationTemp);
        _result.setCustomizationTemp(_tmpCustomizationTemp);
        final int _tmpLimitedOffer;
        _tmpLimitedOffer = _cursor.getInt(_cursorIndexOfLimitedOffer);
        _result.setLimitedOffer(_tmpLimitedOffer);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDisplayDay);
        _result.setDisplayDay(__dbConverters.getDisplayDayFromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfVariants);
        _result.setVariants(__dbConverters.stringToMap(_tmp_6));
        final int _tmpPromoId;
        _tmpPromoId = _cursor.getInt(_cursorIndexOfPromoId);
        _result.setPromoId(_tmpPromoId);
        final int _tmpSku;
        _tmpSku = _cursor.getInt(_cursorIndexOfSku);
        _result.setSku(_tmpSku);
        final float _tmpItemOriginalPrice;
        _tmpItemOriginalPrice = _cursor.getFloat(_cursorIndexOfItemOriginalPrice);
        _result.setItemOriginalPrice(_tmpItemOriginalPrice);
        final float _tmpAddOnAmount;
        _tmpAddOnAmount = _cursor.getFloat(_cursorIndexOfAddOnAmount);
        _result.setAddOnAmount(_tmpAddOnAmount);
      } else {
        // No matching row gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the summed quantity of all rows with the given composite key. For two matching rows
   * with quantities 2 and 3 it returns 5.
   */
  @Override
  public int getTotalQuantityProduct(final String primaryId) {
    final String _sql = "SELECT SUM(quantity) FROM t_cart_table WHERE menuIdTempIdProductIdCountry = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as NULL, which matches no row through the equals comparison.
    if (primaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // SUM without GROUP BY always yields one row, so this branch is taken even when nothing
        // matched; the value read from a NULL sum is left to the cursor's getInt.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row at all; the result is then 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose composite key equals primaryId, as a new list. No match, or a null
   * primaryId, gives an empty list.
   */
  @Override
  public List<CartTable> getCartsByPrimaryId(final String primaryId) {
    final String _sql = "SELECT * FROM t_cart_table WHERE menuIdTempIdProductIdCountry = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL, so the equality filter matches nothing and the loop below adds no
    // rows.
    if (primaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfProductFlashState = CursorUtil.getColumnIndexOrThrow(_cursor, "productFlashState");
      final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
      final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
      final int _cursorIndexOfOriginalProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalProductTypeId");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "productIdCountry");
      final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
      final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
      final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
      final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
      final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
      final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
      final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
      final int _cursorIndexOfIsShowDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDetail");
      final int _cursorIndexOfIsDiscountItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscountItem");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfMiniSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "miniSteps");
      final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
      final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
      final int _cursorIndexOfDefaultProductCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "subOptionStr");
      final int _cursorIndexOfLoyaltyCouponStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyCouponStatus");
      final int _cursorIndexOfCustomizationTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationTemp");
      final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
      final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
      final int _cursorIndexOfVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "variants");
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfItemOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOriginalPrice");
      final int _cursorIndexOfAddOnAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnAmount");
      // Sized to the matching row count so the list never resizes while rows are added.
      final List<CartTable> _result = new ArrayList<CartTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CartTable _item;
        _item = new CartTable();
        final boolean _tmpNotAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
        _tmpNotAvailable = _tmp != 0;
        _item.setNotAvailable(_tmpNotAvailable);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final float _tmpSellingPrice;
        _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
        _item.setSellingPrice(_tmpSellingPrice);
        final boolean _tmpIsCustomization;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
        _tmpIsCustomization = _tmp_1 != 0;
        _item.setCustomization(_tmpIsCustomization);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        _item.setMenuId(_tmpMenuId);
        final int _tmpMenuTempId;
        _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
        _item.setMenuTempId(_tmpMenuTempId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final int _tmpCatId;
        _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
        _item.setCatId(_tmpCatId);
        final int _tmpProductFlashState;
        _tmpProductFlashState = _cursor.getInt(_cursorIndexOfProductFlashState);
        _item.setProductFlashState(_tmpProductFlashState);
        final String _tmpCustomization;
        _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
        _item.setCustomization(_tmpCustomization);
        final String _tmpProductTypeId;
        _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
        _item.setProductTypeId(_tmpProductTypeId);
        final String _tmpOriginalProductTypeId;
        _tmpOriginalProductTypeId = _cursor.getString(_cursorIndexOfOriginalProductTypeId);
        _item.setOriginalProductTypeId(_tmpOriginalProductTypeId);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpProductIdCountry;
        _tmpProductIdCountry = _cursor.getString(_cursorIndexOfProductIdCountry);
        _item.setProductIdCountry(_tmpProductIdCountry);
        final String _tmpMenuIdTempIdProductIdCountry;
        _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
        _item.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
        final String _tmpCustomizationData;
        _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
        _item.setCustomizationData(_tmpCustomizationData);
        final boolean _tmpIsDefaultProduct;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
        _tmpIsDefaultProduct = _tmp_2 != 0;
        _item.setDefaultProduct(_tmpIsDefaultProduct);
        final int _tmpCouponAppliedStatus;
        _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
        _item.setCouponAppliedStatus(_tmpCouponAppliedStatus);
        final String _tmpCouponErrMsg;
        _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
        _item.setCouponErrMsg(_tmpCouponErrMsg);
        final String _tmpTempCustomizationData;
        _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
        _item.setTempCustomizationData(_tmpTempCustomizationData);
        final boolean _tmpIsEditProduct;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
        _tmpIsEditProduct = _tmp_3 != 0;
        _item.setEditProduct(_tmpIsEditProduct);
        final boolean _tmpIsShowDetails;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowDetails);
        _tmpIsShowDetails = _tmp_4 != 0;
        _item.setShowDetails(_tmpIsShowDetails);
        final int _tmpIsDiscountItem;
        _tmpIsDiscountItem = _cursor.getInt(_cursorIndexOfIsDiscountItem);
        _item.setIsDiscountItem(_tmpIsDiscountItem);
        final float _tmpDiscount;
        _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final String _tmpMiniSteps;
        _tmpMiniSteps = _cursor.getString(_cursorIndexOfMiniSteps);
        _item.setMiniSteps(_tmpMiniSteps);
        final float _tmpSpecialPrice;
        _tmpSpecialPrice = _cursor.getFloat(_cursorIndexOfSpecialPrice);
        _item.setSpecialPrice(_tmpSpecialPrice);
        final float _tmpOriginalPrice;
        _tmpOriginalPrice = _cursor.getFloat(_cursorIndexOfOriginalPrice);
        _item.setOriginalPrice(_tmpOriginalPrice);
        final String _tmpDefaultProductCustomization;
        _tmpDefaultProductCustomization = _cursor.getString(_cursorIndexOfDefaultProductCustomization);
        _item.setDefaultProductCustomization(_tmpDefaultProductCustomization);
        final int _tmpLoyaltyCouponStatus;
        _tmpLoyaltyCouponStatus = _cursor.getInt(_cursorIndexOfLoyaltyCouponStatus);
        _item.setLoyaltyCouponStatus(_tmpLoyaltyCouponStatus);
        final String _tmpCustomizationTemp;
        _tmpCustomizationTemp = _cursor.getString(_cursorIndexOfCustomizationTemp);
        _item.setCustomizationTemp(_tmpCustomizationTemp);
        final int _tmpLimitedOffer;
        _tmpLimitedOffer = _cursor.getInt(_cursorIndexOfLimitedOffer);
        _item.setLimitedOffer(_tmpLimitedOffer);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDisplayDay);
        _item.setDisplayDay(__dbConverters.getDisplayDayFromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfVariants);
        _item.setVariants(__dbConverters.stringToMap(_tmp_6));
        final int _tmpPromoId;
        _tmpPromoId = _cursor.getInt(_cursorIndexOfPromoId);
        _item.setPromoId(_tmpPromoId);
        final int _tmpSku;
        _tmpSku = _cursor.getInt(_cursorIndexOfSku);
        _item.setSku(_tmpSku);
        final float _tmpItemOriginalPrice;
        _tmpItemOriginalPrice = _cursor.getFloat(_cursorIndexOfItemOriginalPrice);
        _item.setItemOriginalPrice(_tmpItemOriginalPrice);
        final float _tmpAddOnAmount;
        _tmpAddOnAmount = _cursor.getFloat(_cursorIndexOfAddOnAmount);
        _item.setAddOnAmount(_tmpAddOnAmount);
        _result.add(_item);
      }
      // The list keeps the cursor's row order; no ORDER BY is given, so that order is whatever
      // SQLite returns.
      return _result;
    } finally {
      // Cursor and pooled query are both freed here, also when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
