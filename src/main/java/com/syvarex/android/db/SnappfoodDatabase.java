/*
 * Room database holding the Address, ActiveOrder and InboxMessage tables at schema version 13. It
 * registers DateConverter for Date fields and exposes one DAO per table.
 */
package com.syvarex.android.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.InboxMessage;

@Database(entities = {Address.class, ActiveOrder.class, InboxMessage.class}, version = 13)
@TypeConverters(DateConverter.class)
public abstract class SnappfoodDatabase extends RoomDatabase {

    public abstract AddressDao addressDao();
    public abstract ActiveOrderDao activeOrderDao();
    public abstract InboxMessageDao inboxMessageDao();
}
