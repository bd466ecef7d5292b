/*
 * Room DAO for InboxMessage rows. It offers lookups by id, per-user listings and unread counts,
 * deletion, marking as read, and replace-on-conflict inserts. The listing and count queries only
 * cover messages that are addressed to the given user or to everyone (userId 0 or below) and that
 * have not expired. LiveData variants keep observers updated, while Single variants read once on
 * subscription.
 */
package com.syvarex.android.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syvarex.android.model.InboxMessage;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface InboxMessageDao {
    @Query("SELECT * FROM InboxMessage WHERE id = :id")
    LiveData<InboxMessage> getMessageById(int id);

    /**
     * expirationTime below 0 means the message never expires. Otherwise it stays visible only
     * while currentTime is strictly less than expirationTime: with expirationTime 1000, a
     * currentTime of 999 shows it and 1000 hides it.
     */
    @Query("SELECT * FROM InboxMessage WHERE (userId = :userId or userId <= 0) and ( expirationTime < 0 or :currentTime < expirationTime) ORDER BY createdAt DESC")
    LiveData<List<InboxMessage>> getMessages(int userId, long currentTime);

    @Query("SELECT * FROM InboxMessage WHERE (userId = :userId or userId <= 0) and ( expirationTime < 0 or :currentTime < expirationTime) ORDER BY createdAt DESC")
    Single<List<InboxMessage>> getSingleMessages(int userId, long currentTime);

    /**
     * Uses the same visibility filter as getMessages, counting only rows whose read column is 0.
     */
    @Query("SELECT COUNT(*) FROM InboxMessage WHERE (userId = :userId or userId <= 0) and ( expirationTime < 0 or :currentTime < expirationTime) and (read = 0)")
    LiveData<Integer> getUnreadCount(int userId, long currentTime);

    @Query("Delete FROM InboxMessage WHERE id = :messageId")
    void deleteMessage(int messageId);

    @Update
    void update(InboxMessage inboxMessage);

    @Query("UPDATE InboxMessage SET read = 1 WHERE id = :messageId")
    void setRead(int messageId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<InboxMessage> inboxMessageList);

    /**
     * With REPLACE, a row that conflicts with an existing one overwrites it; the returned long is
     * the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(InboxMessage inboxMessage);

    @Query("SELECT * FROM InboxMessage WHERE id = :id ")
    Single<List<InboxMessage>> countInboxMessage(int id);

    @Query("SELECT * FROM InboxMessage ORDER BY createdAt DESC")
    Single<List<InboxMessage>> fetchInboxMessages();

    @Query("SELECT * FROM InboxMessage WHERE id = :id")
    Single<InboxMessage> fetchInboxMessage(int id);

    @Query("SELECT COUNT(*) FROM InboxMessage WHERE (userId = :userId or userId <= 0) and ( expirationTime < 0 or :currentTime < expirationTime) and (read = 0)")
    Single<Integer> getSingleUnreadCount(int userId, long currentTime);

    /**
     * Sorts by id descending and takes one row, which gives the highest stored id.
     */
    @Query("SELECT id FROM InboxMessage ORDER BY id DESC LIMIT 1")
    int getBiggestId();
}
