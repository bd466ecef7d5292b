/*
 * Stores ZooketSearchQuery entities through an ObjectBox cursor. The nested factory builds a
 * cursor bound to a transaction and the store. getId reads the id through the getter shared with
 * ZooketSearchQuery_. put sends the one query string to the native collect call and writes the
 * returned id back onto the entity.
 */
package com.syvarex.android.zooket.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "ZooketSearchQuery".
 */
public final class ZooketSearchQueryCursor extends Cursor<ZooketSearchQuery> {
    private final static ZooketSearchQuery_.QueryIdGetter ID_GETTER = ZooketSearchQuery_.__ID_GETTER;

    /**
     * Property id of the query column, read from the entity info so put uses the same number as
     * the schema.
     */
    private final static int __ID_query = ZooketSearchQuery_.query.id;

    /**
     * Internal usage only.
     */
    @Internal
    public static final class QueryCursorFactory implements CursorFactory<ZooketSearchQuery> {
        @Override
        public Cursor<ZooketSearchQuery> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ZooketSearchQueryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public ZooketSearchQueryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ZooketSearchQuery_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ZooketSearchQuery entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and stores the assigned ID on it.
     *
     * @return New entity ID
     */
    @Override
    public final long put(ZooketSearchQuery entity) {
        String query = entity.getQuery();
        // A property id of 0 makes collect skip that slot, so a null query is written as absent
        // rather than as a value.
        int __id2 = query != null ? __ID_query : 0;

        // Only the first string slot carries data; every other id/value pair is 0 or null so it is
        // ignored.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, query,
                0, null, 0, null,
                0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Putting the stored id back on the object lets a later put of the same instance update
        // that row rather than add a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
