/*
 * Stores and reads inbox messages through InboxMessageDao. Database writes run on the app's disk
 * IO executor, and most reads are scoped to the current user id, with -1 when none is set, and the
 * current time. On construction it moves any JSON message list left in a preferences file into the
 * database and then clears that file. putMessage updates an existing row or inserts a new one
 * while keeping its read flag and creation time, and putMessages inserts a whole batch.
 */
package com.syvarex.android.helper;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.model.InboxMessage;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class InboxHelper {

    public final InboxMessageDao messageDao;
    public final AppExecutors appExecutors;
    public final UserManager userManager;
    public final Application application;
    public final Gson gson;

    @Inject
    public InboxHelper(InboxMessageDao messageDao, AppExecutors appExecutors, Application application, Gson gson, UserManager userManager) {
        this.messageDao = messageDao;
        this.appExecutors = appExecutors;
        this.userManager = userManager;
        this.application = application;
        this.gson = gson;
        // The migration runs during construction, so building this helper can start a disk IO
        // insert.
        loadSavedMessages();
    }

    // moves messages stored in preferences into the database, then clears the preferences
    public final void loadSavedMessages() {
        // The finally clears the preferences even if Gson throws on bad JSON, so a corrupt list is
        // dropped rather than retried. The exception still leaves the constructor.
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(application, "InboxHelper-SyvaRex");
        String messageJson = preferences.getString(KEY_MESSAGES);
        if (ValidatorHelper.isValidString(messageJson) ) {
            try {
                Type listType = new TypeToken<ArrayList<InboxMessage>>() {
                }.getType();
                // putMessages only queues the insert, but the parsed list is already in memory, so
                // clearing the preferences right after does not lose it.
                putMessages((gson.fromJson(messageJson, listType)));
            } finally {
                preferences.clear();
            }
        }
    }

    private static final String KEY_MESSAGES = "KEY_MESSAGES";

    /**
     * Runs on the caller's thread, unlike the writes below.
     */
    public int getBiggestId() {
        return messageDao.getBiggestId();
    }

    /**
     * The user id falls back to -1 when none is set. The current time is taken once, when the
     * LiveData is created.
     */
    public LiveData<List<InboxMessage>> getMessages() {
        return messageDao.getMessages(userManager.getUserId(-1), System.currentTimeMillis());
    }
    public Single<List<InboxMessage>> getSingleMessages() {
        return messageDao.getSingleMessages(userManager.getUserId(-1), System.currentTimeMillis());
    }
    public Single<InboxMessage> getSingleMessage(int messageId) {
        return messageDao.fetchInboxMessage(messageId);
    }

    /**
     * Deletes on the caller's thread, without using the disk IO executor.
     */
    public void deleteSingleMessage(int messageId) {
        messageDao.deleteMessage(messageId);

    }
    public LiveData<Integer> getUnreadCount() {
        return messageDao.getUnreadCount(userManager.getUserId(-1), System.currentTimeMillis());
    }
    public Single<Integer> getSingleUnreadCount() {
        return messageDao.getSingleUnreadCount(userManager.getUserId(-1), System.currentTimeMillis());
    }

    /**
     * Update-or-insert. If a row with this id exists, its read flag and creation time are copied
     * onto the incoming message before updating, so a re-delivered message keeps its read state.
     * Otherwise it is inserted with the current time as creation time.
     */
    public void putMessage(final InboxMessage message) {
        // Both the subscription and the observation use the disk IO executor, so the DAO writes in
        // onSuccess and onError never run on the caller's thread.
        messageDao.countInboxMessage(message.getId())
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new SingleObserver<List<InboxMessage>>() {
                    @Override
                    public void onSuccess(List<InboxMessage> inboxMessages) {
                        if (ValidatorHelper.listSize(inboxMessages) > 0) {
                            message.setRead(inboxMessages.get(0).isRead());
                            message.setCreatedAt(inboxMessages.get(0).getCreatedAt());
                            messageDao.update(message);
                        } else {
                            message.setCreatedAt(System.currentTimeMillis());
                            messageDao.insert(message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("message is: %s", e.getMessage());
                        message.setCreatedAt(System.currentTimeMillis());
                        messageDao.insert(message);
                    }
                });
    }

    /**
     * Null or empty lists are skipped, so no task is queued; otherwise the whole batch is inserted
     * in a single DAO call on disk IO.
     */
    public void putMessages(ArrayList<InboxMessage> messages) {
        if (ValidatorHelper.listSize(messages) == 0) {
            return;
        }
        appExecutors.diskIO().execute(() -> insertMessages(messages));
    }

    private void insertMessages(ArrayList<InboxMessage> messages) {
        messageDao.insert(messages);
    }

    /**
     * Runs asynchronously on disk IO, so a read that follows right away may still see the message
     * as unread.
     */
    public void setRead(final int messageId) {
        appExecutors.diskIO().execute(() -> markRead(messageId));
    }

    private void markRead(int messageId) {
        messageDao.setRead(messageId);


    }
}
