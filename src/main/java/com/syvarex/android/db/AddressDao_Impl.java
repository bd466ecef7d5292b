/*
 * Stores Address rows in a Room database and rebuilds them as Address objects, with the nested
 * City and Discount values flattened into columns prefixed city_ and discount_. Writes go through
 * one insertion adapter or three shared statements, and each runs in its own transaction that
 * commits only if setTransactionSuccessful runs before endTransaction. Reads bind their arguments
 * into a pooled RoomSQLiteQuery, open a cursor, find each column's index by name and copy the
 * values into setters. A nested City or Discount is created only when at least one of its columns
 * is non-null. The RxJava variants defer the query to a Callable that may run many times, so their
 * statements are released in finalize rather than after each run.
 */
package com.syvarex.android.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvarex.android.model.Address;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Discount;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends AddressDao, so besides the query methods it wraps the inherited handleAddressCreation in
 * a transaction. Every method reaches the database only through __db and the statement objects
 * built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDao_Impl extends AddressDao {
  // Database handle shared by all methods. Transactions, cursors and the Rx observers are all
  // opened against it, so every call here sees the same connection pool and invalidation tracker.
  public final RoomDatabase __db;

  // Writes whole Address objects. Because the SQL is INSERT OR REPLACE, an Address whose id
  // already exists replaces the stored row instead of failing with a constraint error.
  public final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  // Reusable statement that empties the table. Callers must acquire it, execute it and release it,
  // as deleteAddresses does, so the compiled statement can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement with one placeholder for the id. deleteAddress rebinds that placeholder on
  // every call, so a value left from an earlier call is overwritten before execution.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement that shifts every row's sort value up by one. It has no placeholders, so
  // nothing needs binding before it runs.
  public final SharedSQLiteStatement __preparedStmtOfIncrementSortStatement;

  // Only builds objects here. Each statement's SQL comes from createQuery, which the library asks
  // for when the statement is first used, so no database work happens during construction.
  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders. The bind method below fills them by position, so
        // adding, removing or reordering a column here requires the same change to every index in
        // bind.
        return "INSERT OR REPLACE INTO `Address` (`id`,`address`,`phone`,`latitude`,`longitude`,`deliveryFee`,`isCompany`,`sort`,`isConfirmed`,`isDelivering`,`justCreated`,`city_id`,`city_code`,`city_title`,`city_latitude`,`city_longitude`,`discount_type`,`discount_value`,`discount_maxDiscount`,`discount_cashBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // The id is always bound, even when it is 0, so an unset id is stored as 0 and a second
        // such Address replaces the first under INSERT OR REPLACE.
        stmt.bindLong(1, value.getId());
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        // Coordinates are stored as SQLite REAL values through bindDouble and are read back with
        // getDouble.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getDeliveryFee());
        final int _tmp;
        // Booleans become integers: true is stored as 1 and false as 0. The read side treats any
        // non-zero value as true, so a row holding 2 also reads back as true.
        _tmp = value.isCompany() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The sort value is stored unchanged. incrementSortOrders shifts it for every row, and
        // fetchAddresses and fetchAddressesWithLowestSort order by it.
        stmt.bindLong(8, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.isConfirmed() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDelivering() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isJustCreated() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // A null City writes NULL into all five city columns, and the readers turn that all-NULL
        // case back into a null City. A present City with id 0, null code and title and 0.0
        // coordinates still writes non-null numbers, so it reads back as a City rather than as
        // null.
        final City _tmpCity = value.getCity();
        if (_tmpCity != null) {
          stmt.bindLong(12, _tmpCity.getId());
          if (_tmpCity.getCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCity.getCode());
          }
          if (_tmpCity.getTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpCity.getTitle());
          }
          stmt.bindDouble(15, _tmpCity.getLatitude());
          stmt.bindDouble(16, _tmpCity.getLongitude());
        } else {
          // All five city columns must be NULL together. The readers test exactly this set of
          // columns to decide that no City exists.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Handled like City. A null Discount writes NULL into columns 17 to 20, and a present one
        // binds type as a string, value and maxDiscount as longs, and cashBack as 1 or 0.
        final Discount _tmpDiscount = value.getDiscount();
        if (_tmpDiscount != null) {
          if (_tmpDiscount.getType() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpDiscount.getType());
          }
          stmt.bindLong(18, _tmpDiscount.getValue());
          stmt.bindLong(19, _tmpDiscount.getMaxDiscount());
          final int _tmp_4;
          _tmp_4 = _tmpDiscount.isCashBack() ? 1 : 0;
          // As with the Address flags, cashBack is stored as 1 or 0 and is read back as true for
          // any non-zero value.
          stmt.bindLong(20, _tmp_4);
        } else {
          // These four NULLs are exactly the condition the readers use to return a null Discount.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // SQL for the delete-all statement. It has no WHERE clause, so every row is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM Address";
        return _query;
      }
    };
    // SQL for the single-row delete. Its one placeholder is filled by deleteAddress before each
    // run.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id is matched with equality, so an id with no stored row deletes nothing.
        final String _query = "Delete FROM Address WHERE id = ?";
        return _query;
      }
    };
    // SQL for the shift statement. It changes every row, not just one.
    this.__preparedStmtOfIncrementSortStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shifts every row's sort value at once. For example, rows with sorts 0, 1 and 2 end up
        // with 1, 2 and 3, and their relative order stays the same.
        final String _query = "Update Address Set sort=sort+1";
        return _query;
      }
    };
  }

  // Writes one Address in its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back.
  @Override
  public void insertSingleAddress(final Address address) {
    // Fails fast when called inside a suspending (coroutine) transaction, where this blocking
    // transaction must not be opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the Address through bind above and runs INSERT OR REPLACE.
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends. Without it, a failed insert would leave the
      // connection stuck inside an open transaction.
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction. Either every row is stored or, if any insert throws,
  // none are.
  @Override
  public void insertListOfAddresses(final List<Address> addressArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the rows one at a time with the shared statement. Duplicate ids inside the list
      // resolve in list order, so the last Address with a given id wins.
      __insertionAdapterOfAddress.insert(addressArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted, which is 0 on an empty table.
  @Override
  public int deleteAddresses() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally block, so the statement
    // goes back to the shared slot even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed by the DELETE, which is this
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is never handed out while this
      // transaction is still using it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes the row with the given id and returns how many rows were removed: 1 when it existed, 0
  // otherwise.
  @Override
  public int deleteAddress(final int addressId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens. The single placeholder is index 1, since
    // SQLite argument indices start at 1.
    _stmt.bindLong(_argIndex, addressId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Runs the shift statement in a transaction. The changed-row count is thrown away, so callers
  // cannot tell how many rows moved.
  @Override
  public void incrementSortOrders() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementSortStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementSortStatement.release(_stmt);
    }
  }

  // Reads one Address by id and returns null when no row matches. fetchAddress is the variant that
  // signals an error instead.
  @Override
  public Address getAddress(final int addressId) {
    final String _sql = "SELECT * FROM Address WHERE id = ?";
    // Takes a query object with room for one argument from a shared pool. It must be released,
    // which the finally block at the end of this method does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addressId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal. The
    // cursor is read directly and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order that SELECT * returns does not matter.
      // A column missing from the table throws instead of silently reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
      final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
      final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
      final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
      final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
      final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
      final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
      final Address _result;
      // Only the first row is read. With no row the result is null.
      if(_cursor.moveToFirst()) {
        final City _tmpCity;
        // The City is created unless all five city columns are NULL, which mirrors how bind stores
        // a null City. A row with only city_title set still yields a City, with its other fields
        // taken from the cursor's numeric reads.
        if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
          _tmpCity = new City();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfCityId);
          _tmpCity.setId(_tmpId);
          final String _tmpCode;
          // Strings are null-checked one by one, so a City can come back with a null code or title
          // while its numbers are set.
          if (_cursor.isNull(_cursorIndexOfCityCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCityCode);
          }
          _tmpCity.setCode(_tmpCode);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfCityTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfCityTitle);
          }
          _tmpCity.setTitle(_tmpTitle);
          final double _tmpLatitude;
          // The city's numeric columns are read without a null check, unlike its strings.
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfCityLatitude);
          _tmpCity.setLatitude(_tmpLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfCityLongitude);
          _tmpCity.setLongitude(_tmpLongitude);
        }  else  {
          _tmpCity = null;
        }
        final Discount _tmpDiscount;
        // The same rule with the four discount columns. Any non-NULL one among them is enough to
        // create a Discount.
        if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
          _tmpDiscount = new Discount();
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfDiscountType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfDiscountType);
          }
          _tmpDiscount.setType(_tmpType);
          final int _tmpValue;
          _tmpValue = _cursor.getInt(_cursorIndexOfDiscountValue);
          _tmpDiscount.setValue(_tmpValue);
          final int _tmpMaxDiscount;
          _tmpMaxDiscount = _cursor.getInt(_cursorIndexOfDiscountMaxDiscount);
          _tmpDiscount.setMaxDiscount(_tmpMaxDiscount);
          final boolean _tmpCashBack;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
          // An int column becomes a boolean here: 0 gives false and any other value gives true.
          _tmpCashBack = _tmp != 0;
          _tmpDiscount.setCashBack(_tmpCashBack);
        }  else  {
          _tmpDiscount = null;
        }
        // The Address is built only after its City and Discount are decoded, and both are attached
        // last.
        _result = new Address();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final double _tmpLatitude_1;
        _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude_1);
        final double _tmpLongitude_1;
        _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude_1);
        final int _tmpDeliveryFee;
        _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
        _result.setDeliveryFee(_tmpDeliveryFee);
        final boolean _tmpCompany;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
        // The same integer-to-boolean rule as cashBack applies to isCompany, isConfirmed,
        // isDelivering and justCreated.
        _tmpCompany = _tmp_1 != 0;
        _result.setCompany(_tmpCompany);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final boolean _tmpConfirmed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        _tmpConfirmed = _tmp_2 != 0;
        _result.setConfirmed(_tmpConfirmed);
        final boolean _tmpDelivering;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
        _tmpDelivering = _tmp_3 != 0;
        _result.setDelivering(_tmpDelivering);
        final boolean _tmpJustCreated;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
        _tmpJustCreated = _tmp_4 != 0;
        _result.setJustCreated(_tmpJustCreated);
        // A null City or Discount from the checks above is set as null on the Address, not
        // replaced by an empty object.
        _result.setCity(_tmpCity);
        _result.setDiscount(_tmpDiscount);
      }  else  {
        // The no-match case: getAddress returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor never leaks and the pooled query always goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with no ORDER BY, so the list follows whatever order SQLite returns. Use
  // fetchAddresses when the order by sort matters.
  @Override
  public List<Address> getAddresses() {
    final String _sql = "SELECT * FROM Address";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
      final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
      final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
      final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
      final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
      final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
      final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
      // The list is sized to the cursor's row count up front. An empty table yields an empty list,
      // never null.
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row in turn, starting
      // with the first.
      while(_cursor.moveToNext()) {
        final Address _item;
        final City _tmpCity;
        // Per-row City check, the same as in getAddress. Each row can independently have or lack a
        // City.
        if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
          _tmpCity = new City();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfCityId);
          _tmpCity.setId(_tmpId);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCityCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCityCode);
          }
          _tmpCity.setCode(_tmpCode);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfCityTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfCityTitle);
          }
          _tmpCity.setTitle(_tmpTitle);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfCityLatitude);
          _tmpCity.setLatitude(_tmpLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfCityLongitude);
          _tmpCity.setLongitude(_tmpLongitude);
        }  else  {
          _tmpCity = null;
        }
        final Discount _tmpDiscount;
        // Per-row Discount check, the same as in getAddress.
        if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
          _tmpDiscount = new Discount();
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfDiscountType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfDiscountType);
          }
          _tmpDiscount.setType(_tmpType);
          final int _tmpValue;
          _tmpValue = _cursor.getInt(_cursorIndexOfDiscountValue);
          _tmpDiscount.setValue(_tmpValue);
          final int _tmpMaxDiscount;
          _tmpMaxDiscount = _cursor.getInt(_cursorIndexOfDiscountMaxDiscount);
          _tmpDiscount.setMaxDiscount(_tmpMaxDiscount);
          final boolean _tmpCashBack;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
          _tmpCashBack = _tmp != 0;
          _tmpDiscount.setCashBack(_tmpCashBack);
        }  else  {
          _tmpDiscount = null;
        }
        // Each row gets its own new Address, so no objects are shared between list entries.
        _item = new Address();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final double _tmpLatitude_1;
        _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude_1);
        final double _tmpLongitude_1;
        _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude_1);
        final int _tmpDeliveryFee;
        _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
        _item.setDeliveryFee(_tmpDeliveryFee);
        final boolean _tmpCompany;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
        _tmpCompany = _tmp_1 != 0;
        _item.setCompany(_tmpCompany);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final boolean _tmpConfirmed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        _tmpConfirmed = _tmp_2 != 0;
        _item.setConfirmed(_tmpConfirmed);
        final boolean _tmpDelivering;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
        _tmpDelivering = _tmp_3 != 0;
        _item.setDelivering(_tmpDelivering);
        final boolean _tmpJustCreated;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
        _tmpJustCreated = _tmp_4 != 0;
        _item.setJustCreated(_tmpJustCreated);
        _item.setCity(_tmpCity);
        _item.setDiscount(_tmpDiscount);
        // Appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the full list ordered by ascending sort when subscribed, and again each time the Address
  // table is reported as changed. Each emission is a freshly built list.
  @Override
  public Flowable<List<Address>> fetchAddresses() {
    final String _sql = "SELECT * FROM Address ORDER BY sort ASC";
    // Acquired once for the life of the Flowable. Every emission reuses it, so it cannot be
    // released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means no transaction is opened around each run. The table-name array names
    // Address as the table whose changes trigger a new query.
    return RxRoom.createFlowable(__db, false, new String[]{"Address"}, new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        // Runs on every emission, on whichever thread the Flowable uses for its work.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
          final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
          final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
          final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
          final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
          final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
          // As in getAddresses, an empty table emits an empty list rather than nothing.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            final City _tmpCity;
            // The same City rule as the other readers: all five columns NULL gives a null City.
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
              _tmpCity = new City();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfCityId);
              _tmpCity.setId(_tmpId);
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCityCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCityCode);
              }
              _tmpCity.setCode(_tmpCode);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfCityTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfCityTitle);
              }
              _tmpCity.setTitle(_tmpTitle);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfCityLatitude);
              _tmpCity.setLatitude(_tmpLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfCityLongitude);
              _tmpCity.setLongitude(_tmpLongitude);
            }  else  {
              _tmpCity = null;
            }
            final Discount _tmpDiscount;
            // The same four-column Discount rule as the other readers.
            if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
              _tmpDiscount = new Discount();
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfDiscountType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfDiscountType);
              }
              _tmpDiscount.setType(_tmpType);
              final int _tmpValue;
              _tmpValue = _cursor.getInt(_cursorIndexOfDiscountValue);
              _tmpDiscount.setValue(_tmpValue);
              final int _tmpMaxDiscount;
              _tmpMaxDiscount = _cursor.getInt(_cursorIndexOfDiscountMaxDiscount);
              _tmpDiscount.setMaxDiscount(_tmpMaxDiscount);
              final boolean _tmpCashBack;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
              _tmpCashBack = _tmp != 0;
              _tmpDiscount.setCashBack(_tmpCashBack);
            }  else  {
              _tmpDiscount = null;
            }
            // The Address fields are filled exactly as in getAddresses.
            _item = new Address();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final double _tmpLatitude_1;
            _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude_1);
            final double _tmpLongitude_1;
            _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude_1);
            final int _tmpDeliveryFee;
            _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
            _item.setDeliveryFee(_tmpDeliveryFee);
            final boolean _tmpCompany;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
            _tmpCompany = _tmp_1 != 0;
            _item.setCompany(_tmpCompany);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final boolean _tmpConfirmed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            _tmpConfirmed = _tmp_2 != 0;
            _item.setConfirmed(_tmpConfirmed);
            final boolean _tmpDelivering;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
            _tmpDelivering = _tmp_3 != 0;
            _item.setDelivering(_tmpDelivering);
            final boolean _tmpJustCreated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
            _tmpJustCreated = _tmp_4 != 0;
            _item.setJustCreated(_tmpJustCreated);
            _item.setCity(_tmpCity);
            _item.setDiscount(_tmpDiscount);
            _result.add(_item);
          }
          // Each emission hands back a new list, so an earlier list a subscriber still holds is
          // not changed by later queries.
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays acquired for the next emission.
          _cursor.close();
        }
      }

      // Releases the pooled query when the Callable object is garbage-collected, because no single
      // run knows it is the last.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the inherited logic in one transaction, so all the writes it makes commit together or
  // roll back together if it throws. Unlike the other write methods, it makes no
  // suspending-transaction check.
  @Override
  public void handleAddressCreation(final Address address) {
    __db.beginTransaction();
    try {
      // Any DAO methods called in here open their own transactions, which nest inside this one and
      // commit only when the outer transaction does.
      super.handleAddressCreation(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads one Address by id as a Single. A missing row fails the Single with
  // EmptyResultSetException, whereas getAddress returns null.
  @Override
  public Single<Address> fetchAddress(final int addressId) {
    final String _sql = "SELECT * FROM Address WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once at creation, so every subscription to the returned Single looks up the same id.
    _statement.bindLong(_argIndex, addressId);
    // The Callable runs when the Single is subscribed. No table is observed, so later changes to
    // the row trigger no new emission.
    return RxRoom.createSingle(new Callable<Address>() {
      @Override
      public Address call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
          final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
          final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
          final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
          final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
          final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
          final Address _result;
          // Only the first row is mapped, as in getAddress. With no row, _result stays null.
          if(_cursor.moveToFirst()) {
            final City _tmpCity;
            // The same City rule as the other readers.
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
              _tmpCity = new City();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfCityId);
              _tmpCity.setId(_tmpId);
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCityCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCityCode);
              }
              _tmpCity.setCode(_tmpCode);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfCityTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfCityTitle);
              }
              _tmpCity.setTitle(_tmpTitle);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfCityLatitude);
              _tmpCity.setLatitude(_tmpLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfCityLongitude);
              _tmpCity.setLongitude(_tmpLongitude);
            }  else  {
              _tmpCity = null;
            }
            final Discount _tmpDiscount;
            // The same Discount rule as the other readers.
            if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
              _tmpDiscount = new Discount();
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfDiscountType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfDiscountType);
              }
              _tmpDiscount.setType(_tmpType);
              final int _tmpValue;
              _tmpValue = _cursor.getInt(_cursorIndexOfDiscountValue);
              _tmpDiscount.setValue(_tmpValue);
              final int _tmpMaxDiscount;
              _tmpMaxDiscount = _cursor.getInt(_cursorIndexOfDiscountMaxDiscount);
              _tmpDiscount.setMaxDiscount(_tmpMaxDiscount);
              final boolean _tmpCashBack;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
              _tmpCashBack = _tmp != 0;
              _tmpDiscount.setCashBack(_tmpCashBack);
            }  else  {
              _tmpDiscount = null;
            }
            // The Address fields are filled exactly as in getAddress.
            _result = new Address();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final double _tmpLatitude_1;
            _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude_1);
            final double _tmpLongitude_1;
            _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude_1);
            final int _tmpDeliveryFee;
            _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
            _result.setDeliveryFee(_tmpDeliveryFee);
            final boolean _tmpCompany;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
            _tmpCompany = _tmp_1 != 0;
            _result.setCompany(_tmpCompany);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _result.setSort(_tmpSort);
            final boolean _tmpConfirmed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            _tmpConfirmed = _tmp_2 != 0;
            _result.setConfirmed(_tmpConfirmed);
            final boolean _tmpDelivering;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
            _tmpDelivering = _tmp_3 != 0;
            _result.setDelivering(_tmpDelivering);
            final boolean _tmpJustCreated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
            _tmpJustCreated = _tmp_4 != 0;
            _result.setJustCreated(_tmpJustCreated);
            _result.setCity(_tmpCity);
            _result.setDiscount(_tmpDiscount);
          } else {
            _result = null;
          }
          // A Single may not emit null, so the no-row case becomes an error carrying the SQL text
          // instead.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor closes even after the exception above. The statement is kept for any later
          // subscription and is released in finalize.
          _cursor.close();
        }
      }

      // The release is tied to garbage collection of the Callable, as in fetchAddresses.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns at most one Address: the one with the smallest sort value. When several rows share
  // that value, SQLite decides which one is returned. An empty table gives an empty list, not an
  // error, because only a null result is turned into an error.
  @Override
  public Single<List<Address>> fetchAddressesWithLowestSort() {
    final String _sql = "SELECT * FROM Address ORDER BY sort ASC LIMIT 1";
    // Zero arguments, since LIMIT 1 is written into the SQL rather than bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Wrapped in a Single, so the query runs once per subscription with no re-run on table
    // changes.
    return RxRoom.createSingle(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
          final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
          final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
          final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
          final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
          final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
          // Presized from the cursor's count, which LIMIT 1 caps at 1.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            final City _tmpCity;
            // The same City rule as the other readers.
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
              _tmpCity = new City();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfCityId);
              _tmpCity.setId(_tmpId);
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCityCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCityCode);
              }
              _tmpCity.setCode(_tmpCode);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfCityTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfCityTitle);
              }
              _tmpCity.setTitle(_tmpTitle);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfCityLatitude);
              _tmpCity.setLatitude(_tmpLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfCityLongitude);
              _tmpCity.setLongitude(_tmpLongitude);
            }  else  {
              _tmpCity = null;
            }
            final Discount _tmpDiscount;
            // The same Discount rule as the other readers.
            if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
              _tmpDiscount = new Discount();
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfDiscountType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfDiscountType);
              }
              _tmpDiscount.setType(_tmpType);
              final int _tmpValue;
              _tmpValue = _cursor.getInt(_cursorIndexOfDiscountValue);
              _tmpDiscount.setValue(_tmpValue);
              final int _tmpMaxDiscount;
              _tmpMaxDiscount = _cursor.getInt(_cursorIndexOfDiscountMaxDiscount);
              _tmpDiscount.setMaxDiscount(_tmpMaxDiscount);
              final boolean _tmpCashBack;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
              _tmpCashBack = _tmp != 0;
              _tmpDiscount.setCashBack(_tmpCashBack);
            }  else  {
              _tmpDiscount = null;
            }
            // The Address fields are filled exactly as in getAddresses.
            _item = new Address();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final double _tmpLatitude_1;
            _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude_1);
            final double _tmpLongitude_1;
            _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude_1);
            final int _tmpDeliveryFee;
            _tmpDeliveryFee = _cursor.getInt(_cursorIndexOfDeliveryFee);
            _item.setDeliveryFee(_tmpDeliveryFee);
            final boolean _tmpCompany;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
            _tmpCompany = _tmp_1 != 0;
            _item.setCompany(_tmpCompany);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final boolean _tmpConfirmed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            _tmpConfirmed = _tmp_2 != 0;
            _item.setConfirmed(_tmpConfirmed);
            final boolean _tmpDelivering;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
            _tmpDelivering = _tmp_3 != 0;
            _item.setDelivering(_tmpDelivering);
            final boolean _tmpJustCreated;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
            _tmpJustCreated = _tmp_4 != 0;
            _item.setJustCreated(_tmpJustCreated);
            _item.setCity(_tmpCity);
            _item.setDiscount(_tmpDiscount);
            _result.add(_item);
          }
          // Holds zero or one element.
          return _result;
        } finally {
          // Only the cursor is closed here. The pooled query is released in finalize.
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is garbage-collected, as in fetchAddress.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // An empty list: every column maps straight to a SQLite type through bindLong, bindDouble or
  // bindString, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
