/*
 * Stores, changes and reads inbox messages in the InboxMessage table through Room. The constructor
 * prepares the insert, update, delete and mark-read statements once, and each write method wraps
 * one of them in a transaction. Read methods bind their arguments into a pooled RoomSQLiteQuery
 * and hand a Callable to LiveData or to a Single; the Callable opens a cursor, maps rows through
 * the shared readers and closes the cursor. Entities are bound only by __bindInboxMessage and read
 * only by __readInboxMessage, so the column order lives in those two helpers and in the SQL
 * strings.
 */
package com.syvarex.android.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvarex.android.model.InboxMessage;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of InboxMessageDao, in the shape room-compiler 2.2.5 gives. Writes run in
 * their own transaction; LiveData reads re-run whenever the InboxMessage table changes, Single
 * reads run once per subscription.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxMessageDao_Impl implements InboxMessageDao {
  // The database every statement runs on; its invalidation tracker is what makes the LiveData
  // reads re-run.
  private final RoomDatabase __db;

  // INSERT OR REPLACE, so a message whose id is already stored overwrites that row instead of
  // failing.
  private final EntityInsertionAdapter<InboxMessage> __insertionAdapterOfInboxMessage;

  // UPDATE OR ABORT keyed on id; a message whose id is not stored changes no row.
  private final EntityDeletionOrUpdateAdapter<InboxMessage> __updateAdapterOfInboxMessage;

  // Shared statements are reused across calls, so each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetRead;

  // Builds the two entity adapters and the two shared statements once for this DAO instance.
  public InboxMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxMessage = new EntityInsertionAdapter<InboxMessage>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders follow this column list, so id is bound at index 1 and
        // expirationTime at 14.
        return "INSERT OR REPLACE INTO `InboxMessage` (`id`,`userId`,`title`,`text`,`image`,`banner`,`link`,`deepLink`,`webLink`,`modal`,`silent`,`read`,`createdAt`,`expirationTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxMessage value) {
        __bindInboxMessage(stmt, value);
      }
    };
    this.__updateAdapterOfInboxMessage = new EntityDeletionOrUpdateAdapter<InboxMessage>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, id included, on the row whose id is bound at index 15.
        return "UPDATE OR ABORT `InboxMessage` SET `id` = ?,`userId` = ?,`title` = ?,`text` = ?,`image` = ?,`banner` = ?,`link` = ?,`deepLink` = ?,`webLink` = ?,`modal` = ?,`silent` = ?,`read` = ?,`createdAt` = ?,`expirationTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxMessage value) {
        // The same binder as the insert fills indexes 1 to 14, so both statements stay in step.
        __bindInboxMessage(stmt, value);
        // The WHERE placeholder comes after the fourteen columns.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM InboxMessage WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets read to 1, the value __bindInboxMessage uses for true; nothing in this DAO sets it
        // back to 0 except a full update.
        final String _query = "UPDATE InboxMessage SET read = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Binds the fourteen columns in the order of the INSERT and UPDATE column lists. Booleans are
   * stored as 1 or 0 and null Strings as NULL.
   */
  private static void __bindInboxMessage(SupportSQLiteStatement stmt, InboxMessage value) {
    // The message's own id is written as it is, so inserting a message with a known id replaces
    // that row.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getUserId());
    __bindString(stmt, 3, value.getTitle());
    __bindString(stmt, 4, value.getText());
    __bindString(stmt, 5, value.getImage());
    __bindString(stmt, 6, value.getBanner());
    __bindString(stmt, 7, value.getLink());
    __bindString(stmt, 8, value.getDeepLink());
    __bindString(stmt, 9, value.getWebLink());
    // A true flag binds 1 and false binds 0, which the reader turns back into booleans.
    stmt.bindLong(10, value.isModal() ? 1 : 0);
    stmt.bindLong(11, value.isSilent() ? 1 : 0);
    stmt.bindLong(12, value.isRead() ? 1 : 0);
    // expirationTime is stored as given; the filtered queries treat a negative value as a message
    // that never expires.
    stmt.bindLong(13, value.getCreatedAt());
    stmt.bindLong(14, value.getExpirationTime());
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    // bindString does not accept null, so a null field takes the bindNull branch.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Reads the row the cursor is on. Columns are looked up by name, so a missing column throws
   * instead of reading the wrong value.
   */
  private static InboxMessage __readInboxMessage(Cursor _cursor) {
    final InboxMessage _item = new InboxMessage();
    _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setUserId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
    _item.setTitle(__readString(_cursor, "title"));
    _item.setText(__readString(_cursor, "text"));
    _item.setImage(__readString(_cursor, "image"));
    _item.setBanner(__readString(_cursor, "banner"));
    _item.setLink(__readString(_cursor, "link"));
    _item.setDeepLink(__readString(_cursor, "deepLink"));
    _item.setWebLink(__readString(_cursor, "webLink"));
    // Any nonzero value reads as true, so a stored 2 would also give true.
    _item.setModal(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "modal")) != 0);
    _item.setSilent(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "silent")) != 0);
    _item.setRead(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "read")) != 0);
    _item.setCreatedAt(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt")));
    _item.setExpirationTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime")));
    return _item;
  }

  private static String __readString(Cursor _cursor, String column) {
    // The index is looked up by name on every call, so the reader does not depend on the column
    // order of SELECT *.
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static List<InboxMessage> __readInboxMessages(Cursor _cursor) {
    // Sized to the row count up front, so adding the rows never grows the list.
    final List<InboxMessage> _result = new ArrayList<InboxMessage>(_cursor.getCount());
    // The cursor starts before the first row, so moveToNext visits every row; an empty result
    // gives an empty list, never null.
    while(_cursor.moveToNext()) {
      _result.add(__readInboxMessage(_cursor));
    }
    return _result;
  }

  /**
   * The first row as a message, or null when the query found none.
   */
  private static InboxMessage __readFirstInboxMessage(Cursor _cursor) {
    // Only the first row is read; any further rows are ignored.
    return _cursor.moveToFirst() ? __readInboxMessage(_cursor) : null;
  }

  /**
   * The first column of the first row, or null when there is no row or the value is NULL.
   */
  private static Integer __readFirstInteger(Cursor _cursor) {
    // A COUNT(*) query always returns one non-NULL row, so for the unread counts this returns a
    // number, 0 when nothing matches.
    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
      return _cursor.getInt(0);
    }
    return null;
  }

  @Override
  public void deleteMessage(final int messageId) {
    // Room's check that this blocking write is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens; the release in finally hands the statement
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageId);
    // setTransactionSuccessful is reached only if the delete did not throw, so endTransaction
    // commits on success and rolls back otherwise.
    __db.beginTransaction();
    try {
      // An unknown id deletes nothing and raises no error; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public void update(final InboxMessage inboxMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows the update touched is discarded, so a missing row goes unnoticed.
      __updateAdapterOfInboxMessage.handle(inboxMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setRead(final int messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, messageId);
    __db.beginTransaction();
    try {
      // Marking an unknown id as read changes no row and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetRead.release(_stmt);
    }
  }

  @Override
  public void insert(final List<InboxMessage> inboxMessageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: either every message is stored, or, if one
      // insert throws, none are.
      __insertionAdapterOfInboxMessage.insert(inboxMessageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final InboxMessage inboxMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the inserted row.
      long _result = __insertionAdapterOfInboxMessage.insertAndReturnId(inboxMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<InboxMessage> getMessageById(final int id) {
    final String _sql = "SELECT * FROM InboxMessage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The tables array names what to watch: any write to InboxMessage re-runs the Callable while
    // the LiveData is observed. false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InboxMessage"}, false, new Callable<InboxMessage>() {
      @Override
      public InboxMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // LiveData can hold null, so an unknown id emits null here rather than failing as
          // fetchInboxMessage does.
          return __readFirstInboxMessage(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when the Callable itself is discarded, because the
        // Callable may run many times.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<InboxMessage>> getMessages(final int userId, final long currentTime) {
    // A message matches the given user or any user when its userId is 0 or below. It is also kept
    // while unexpired: with currentTime 1000, an expirationTime of 1500 or -1 is kept and 900 is
    // dropped. Newest messages come first.
    final String _sql = "SELECT * FROM InboxMessage WHERE (userId = ? or userId <= 0) and ( expirationTime < 0 or ? < expirationTime) ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // currentTime is bound once, when the LiveData is created, so later re-runs keep filtering by
    // that moment; a fresh call is needed to drop messages that have expired since.
    _statement.bindLong(_argIndex, currentTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"InboxMessage"}, false, new Callable<List<InboxMessage>>() {
      @Override
      public List<InboxMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readInboxMessages(_cursor);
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
  public Single<List<InboxMessage>> getSingleMessages(final int userId, final long currentTime) {
    final String _sql = "SELECT * FROM InboxMessage WHERE (userId = ? or userId <= 0) and ( expirationTime < 0 or ? < expirationTime) ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    // createSingle runs the Callable when the Single is subscribed, and again for each new
    // subscription, without watching the table afterwards.
    return RxRoom.createSingle(new Callable<List<InboxMessage>>() {
      @Override
      public List<InboxMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readInboxMessages(_cursor);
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
  public LiveData<Integer> getUnreadCount(final int userId, final long currentTime) {
    // The same user and expiry filter as getMessages, counting only rows whose read is 0.
    final String _sql = "SELECT COUNT(*) FROM InboxMessage WHERE (userId = ? or userId <= 0) and ( expirationTime < 0 or ? < expirationTime) and (read = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"InboxMessage"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With COUNT(*) the value is never null, so observers receive 0 rather than null when
          // nothing is unread.
          return __readFirstInteger(_cursor);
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
  public Single<List<InboxMessage>> countInboxMessage(final int id) {
    // Returns the matching rows as a list, so an unknown id gives an empty list instead of an
    // error; callers can take its size.
    final String _sql = "SELECT * FROM InboxMessage WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<List<InboxMessage>>() {
      @Override
      public List<InboxMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readInboxMessages(_cursor);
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
  public Single<List<InboxMessage>> fetchInboxMessages() {
    // Reads every stored message for all users, expired ones included, newest first.
    final String _sql = "SELECT * FROM InboxMessage ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<InboxMessage>>() {
      @Override
      public List<InboxMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readInboxMessages(_cursor);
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
  public Single<InboxMessage> fetchInboxMessage(final int id) {
    final String _sql = "SELECT * FROM InboxMessage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<InboxMessage>() {
      @Override
      public InboxMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first matching row is taken.
          final InboxMessage _result = __readFirstInboxMessage(_cursor);
          // A Single cannot carry null, so an unknown id fails the Single.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Single<Integer> getSingleUnreadCount(final int userId, final long currentTime) {
    final String _sql = "SELECT COUNT(*) FROM InboxMessage WHERE (userId = ? or userId <= 0) and ( expirationTime < 0 or ? < expirationTime) and (read = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result = __readFirstInteger(_cursor);
          // COUNT(*) always yields a row, so an empty table emits 0 and does not reach this throw.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
   * Blocking; 0 on an empty table.
   */
  @Override
  public int getBiggestId() {
    // Sorting by id descending with LIMIT 1 picks the highest id.
    final String _sql = "SELECT id FROM InboxMessage ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, and the query is released right after the single read because it
    // is used only once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column maps to an int, a long, a boolean or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
