/*
 * Stores and reads ActiveOrder rows in the ActiveOrder table through Room. The constructor
 * prepares one insert adapter and two reusable delete statements on the given database, and each
 * write method wraps its statement in its own transaction. The read methods bind their SQL when
 * called but run the query only when the returned RxJava Single is subscribed. Each cursor row is
 * then copied column by column into a new ActiveOrder. Dates cross the database boundary as longs
 * through DateConverter, with -1 standing for null, and booleans are stored as 1 or 0.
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

import com.syvarex.android.model.ActiveOrder;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActiveOrderDao_Impl implements ActiveOrderDao {
  /**
   * Database that every statement and query here runs against; it also supplies the transactions
   * that wrap each write method.
   */
  public final RoomDatabase __db;

  /**
   * Adapter that binds all 19 ActiveOrder fields into the insert statement; both
   * insertSingleActiveOrder and insertListOfActiveOrders go through it.
   */
  public final EntityInsertionAdapter<ActiveOrder> __insertionAdapterOfActiveOrder;

  /**
   * Compiled once and handed out by acquire; each acquire is paired with a release in a finally
   * block so later calls can reuse the same statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  /**
   * Follows the same acquire and release pairing as the delete-all statement; its single
   * placeholder is rebound to the requested orderId on every call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOneStatement;

  public ActiveOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveOrder = new EntityInsertionAdapter<ActiveOrder>(__db) {
      @Override
      public String createQuery() {
        // The column list and its 19 placeholders must stay in the same order as the bind indices
        // below, or values land in the wrong columns. With OR REPLACE, an insert that conflicts
        // with an existing row replaces that row instead of failing, so saving an order again
        // overwrites it.
        return "INSERT OR REPLACE INTO `ActiveOrder` (`orderId`,`statusName`,`statusCode`,`deliverTime`,`code`,`vendorName`,`vendorImage`,`createdAt`,`deliveredAt`,`startedAt`,`isDelivered`,`currentDate`,`defTime`,`isReview`,`orderStatus`,`followOrderlink`,`reviewYes`,`reviewNo`,`notifCancelled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable String binds SQL NULL when absent, and primitive fields bind directly. Date
      // fields go through dateToLong, so a null Date is stored as -1 rather than NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveOrder value) {
        stmt.bindLong(1, value.getOrderId());
        if (value.getStatusName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatusName());
        }
        if (value.getStatusCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatusCode());
        }
        stmt.bindLong(4, value.getDeliverTime());
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getVendorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVendorName());
        }
        if (value.getVendorImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVendorImage());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        stmt.bindLong(9, DateConverter.dateToLong(value.getDeliveredAt()));
        stmt.bindLong(10, DateConverter.dateToLong(value.getStartedAt()));
        // isDelivered is stored as 1 for true and 0 for false; the read side treats any nonzero
        // value as true.
        final int _tmp_2;
        _tmp_2 = value.isDelivered() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, DateConverter.dateToLong(value.getCurrentDate()));
        stmt.bindLong(13, value.getDefTime());
        final int _tmp_4;
        _tmp_4 = value.isReview() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        stmt.bindLong(15, value.getOrderStatus());
        if (value.getFollowOrderlink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFollowOrderlink());
        }
        if (value.getReviewYes() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReviewYes());
        }
        if (value.getReviewNo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReviewNo());
        }
        // notifCancelled is a nullable Boolean, so it has three stored states: NULL, 1 and 0.
        // Keeping null as SQL NULL rather than 0 is what lets the read side return null instead of
        // false.
        final Integer _tmp_5;
        if (value.getNotifCancelled() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getNotifCancelled() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
      }
    };
    // Deletes every row with no WHERE clause; it is exposed through deleteActiveOrders.
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM ActiveOrder";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOneStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM ActiveOrder WHERE orderId = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in a transaction: if insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls the change back.
   */
  @Override
  public void insertSingleActiveOrder(final ActiveOrder activeOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveOrder.insert(activeOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows of the list are written in one transaction, so a failure partway through leaves none
   * of this call's rows stored. An empty list commits with no change.
   */
  @Override
  public void insertListOfActiveOrders(final List<ActiveOrder> activeOrders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveOrder.insert(activeOrders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, as reported by executeUpdateDelete, which is 0 when the
   * table is already empty.
   */
  @Override
  public int deleteActiveOrders() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStatement.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose orderId equals the argument and returns how many were removed, which is
   * 0 when no row matches.
   */
  @Override
  public int deleteActiveOrder(final int orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOneStatement.acquire();
    // Index 1 is the only placeholder, the one in the WHERE clause.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOneStatement.release(_stmt);
    }
  }

  /**
   * The query is built and bound immediately, but the database is only read when the Single is
   * subscribed.
   */
  @Override
  public Single<ActiveOrder> fetchActiveOrder(final int orderId) {
    final String _sql = "SELECT * FROM ActiveOrder WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    return RxRoom.createSingle(new Callable<ActiveOrder>() {
      @Override
      public ActiveOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if the table lacks a column, so renaming an ActiveOrder
          // column without changing these names fails at read time.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfDeliverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverTime");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorImage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "defTime");
          final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfFollowOrderlink = CursorUtil.getColumnIndexOrThrow(_cursor, "followOrderlink");
          final int _cursorIndexOfReviewYes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewYes");
          final int _cursorIndexOfReviewNo = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNo");
          final int _cursorIndexOfNotifCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifCancelled");
          final ActiveOrder _result;
          // Only the first row is mapped; any further rows with the same orderId are ignored.
          if(_cursor.moveToFirst()) {
            _result = new ActiveOrder();
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            _result.setOrderId(_tmpOrderId);
            final String _tmpStatusName;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpStatusName = null;
            } else {
              _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            }
            _result.setStatusName(_tmpStatusName);
            final String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }
            _result.setStatusCode(_tmpStatusCode);
            final int _tmpDeliverTime;
            _tmpDeliverTime = _cursor.getInt(_cursorIndexOfDeliverTime);
            _result.setDeliverTime(_tmpDeliverTime);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpVendorName;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendorName = null;
            } else {
              _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
            }
            _result.setVendorName(_tmpVendorName);
            final String _tmpVendorImage;
            if (_cursor.isNull(_cursorIndexOfVendorImage)) {
              _tmpVendorImage = null;
            } else {
              _tmpVendorImage = _cursor.getString(_cursorIndexOfVendorImage);
            }
            _result.setVendorImage(_tmpVendorImage);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(_tmpCreatedAt);
            final Date _tmpDeliveredAt;
            // A stored -1 comes back as null through longToDate; for example, an order saved with
            // no deliveredAt was bound as -1 and reads back with a null deliveredAt.
            _tmpDeliveredAt = DateConverter.longToDate(_cursor.getLong(_cursorIndexOfDeliveredAt));
            _result.setDeliveredAt(_tmpDeliveredAt);
            final Date _tmpStartedAt;
            _tmpStartedAt = DateConverter.longToDate(_cursor.getLong(_cursorIndexOfStartedAt));
            _result.setStartedAt(_tmpStartedAt);
            final boolean _tmpIsDelivered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelivered);
            _tmpIsDelivered = _tmp_2 != 0;
            _result.setDelivered(_tmpIsDelivered);
            final Date _tmpCurrentDate;
            _tmpCurrentDate = DateConverter.longToDate(_cursor.getLong(_cursorIndexOfCurrentDate));
            _result.setCurrentDate(_tmpCurrentDate);
            final long _tmpDefTime;
            _tmpDefTime = _cursor.getLong(_cursorIndexOfDefTime);
            _result.setDefTime(_tmpDefTime);
            final boolean _tmpIsReview;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReview);
            _tmpIsReview = _tmp_4 != 0;
            _result.setReview(_tmpIsReview);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _result.setOrderStatus(_tmpOrderStatus);
            final String _tmpFollowOrderlink;
            if (_cursor.isNull(_cursorIndexOfFollowOrderlink)) {
              _tmpFollowOrderlink = null;
            } else {
              _tmpFollowOrderlink = _cursor.getString(_cursorIndexOfFollowOrderlink);
            }
            _result.setFollowOrderlink(_tmpFollowOrderlink);
            final String _tmpReviewYes;
            if (_cursor.isNull(_cursorIndexOfReviewYes)) {
              _tmpReviewYes = null;
            } else {
              _tmpReviewYes = _cursor.getString(_cursorIndexOfReviewYes);
            }
            _result.setReviewYes(_tmpReviewYes);
            final String _tmpReviewNo;
            if (_cursor.isNull(_cursorIndexOfReviewNo)) {
              _tmpReviewNo = null;
            } else {
              _tmpReviewNo = _cursor.getString(_cursorIndexOfReviewNo);
            }
            _result.setReviewNo(_tmpReviewNo);
            // NULL maps to null, 0 maps to false and any other integer maps to true; for example,
            // a stored 1 reads back as Boolean true.
            final Boolean _tmpNotifCancelled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNotifCancelled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfNotifCancelled);
            }
            if (_tmp_5 == null) {
              _tmpNotifCancelled = null;
            } else {
              _tmpNotifCancelled = _tmp_5 != 0;
            }
            _result.setNotifCancelled(_tmpNotifCancelled);
          } else {
            _result = null;
          }
          // With no matching row, the callable throws EmptyResultSetException carrying the SQL
          // text, so the Single fails instead of trying to emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when column lookup, mapping or the empty-result check
          // throws.
          _cursor.close();
        }
      }

      // The bound query is released back to Room only when this callable is finalized, so it stays
      // usable for as long as the Single can still be subscribed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every stored order, ordered by createdAt ascending. createdAt is bound as a string, so
   * rows sort by text comparison of that value.
   */
  @Override
  public Single<List<ActiveOrder>> fetchActiveOrders() {
    final String _sql = "SELECT * FROM ActiveOrder ORDER BY createdAt ASC";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ActiveOrder>>() {
      @Override
      public List<ActiveOrder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfDeliverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverTime");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorImage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "defTime");
          final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfFollowOrderlink = CursorUtil.getColumnIndexOrThrow(_cursor, "followOrderlink");
          final int _cursorIndexOfReviewYes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewYes");
          final int _cursorIndexOfReviewNo = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNo");
          final int _cursorIndexOfNotifCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifCancelled");
          // The list is presized to the row count. An empty table yields an empty list, unlike
          // fetchActiveOrder, which fails when no row is found.
          final List<ActiveOrder> _result = new ArrayList<ActiveOrder>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final ActiveOrder _item;
            _item = new ActiveOrder();
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            _item.setOrderId(_tmpOrderId);
            final String _tmpStatusName;
            if (_cursor.isNull(_cursorIndexOfStatusName)) {
              _tmpStatusName = null;
            } else {
              _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            }
            _item.setStatusName(_tmpStatusName);
            final String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
              _tmpStatusCode = null;
            } else {
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }
            _item.setStatusCode(_tmpStatusCode);
            final int _tmpDeliverTime;
            _tmpDeliverTime = _cursor.getInt(_cursorIndexOfDeliverTime);
            _item.setDeliverTime(_tmpDeliverTime);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpVendorName;
            if (_cursor.isNull(_cursorIndexOfVendorName)) {
              _tmpVendorName = null;
            } else {
              _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
            }
            _item.setVendorName(_tmpVendorName);
            final String _tmpVendorImage;
            if (_cursor.isNull(_cursorIndexOfVendorImage)) {
              _tmpVendorImage = null;
            } else {
              _tmpVendorImage = _cursor.getString(_cursorIndexOfVendorImage);
            }
            _item.setVendorImage(_tmpVendorImage);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(_tmpCreatedAt);
            final Date _tmpDeliveredAt;
            _tmpDeliveredAt = DateConverter.longToDate(_cursor.getLong(_cursorIndexOfDeliveredAt));
            _item.setDeliveredAt(_tmpDeliveredAt);
            final Date _tmpStartedAt;
            _tmpStartedAt = DateConverter.longToDate(_cursor.getLong(_cursorIndexOfStartedAt));
            _item.setStartedAt(_tmpStartedAt);
            final boolean _tmpIsDelivered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelivered);
            _tmpIsDelivered = _tmp_2 != 0;
            _item.setDelivered(_tmpIsDelivered);
            final Date _tmpCurrentDate;
            _tmpCurrentDate = DateConverter.longToDate(_cursor.getLong(_cursorIndexOfCurrentDate));
            _item.setCurrentDate(_tmpCurrentDate);
            final long _tmpDefTime;
            _tmpDefTime = _cursor.getLong(_cursorIndexOfDefTime);
            _item.setDefTime(_tmpDefTime);
            final boolean _tmpIsReview;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReview);
            _tmpIsReview = _tmp_4 != 0;
            _item.setReview(_tmpIsReview);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _item.setOrderStatus(_tmpOrderStatus);
            final String _tmpFollowOrderlink;
            if (_cursor.isNull(_cursorIndexOfFollowOrderlink)) {
              _tmpFollowOrderlink = null;
            } else {
              _tmpFollowOrderlink = _cursor.getString(_cursorIndexOfFollowOrderlink);
            }
            _item.setFollowOrderlink(_tmpFollowOrderlink);
            final String _tmpReviewYes;
            if (_cursor.isNull(_cursorIndexOfReviewYes)) {
              _tmpReviewYes = null;
            } else {
              _tmpReviewYes = _cursor.getString(_cursorIndexOfReviewYes);
            }
            _item.setReviewYes(_tmpReviewYes);
            final String _tmpReviewNo;
            if (_cursor.isNull(_cursorIndexOfReviewNo)) {
              _tmpReviewNo = null;
            } else {
              _tmpReviewNo = _cursor.getString(_cursorIndexOfReviewNo);
            }
            _item.setReviewNo(_tmpReviewNo);
            final Boolean _tmpNotifCancelled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNotifCancelled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfNotifCancelled);
            }
            if (_tmp_5 == null) {
              _tmpNotifCancelled = null;
            } else {
              _tmpNotifCancelled = _tmp_5 != 0;
            }
            _item.setNotifCancelled(_tmpNotifCancelled);
            // Items are appended in cursor order, so the list keeps the createdAt ordering from
            // the query.
            _result.add(_item);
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
   * Returns an empty list: DateConverter is only called through its static methods here, so this
   * DAO needs no converter instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
