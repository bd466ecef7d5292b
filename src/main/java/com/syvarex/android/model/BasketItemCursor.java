package com.syvarex.android.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * CURSOR class for the {@link BasketItem} entity.
 * Contains database transactions using basic CRUD-PUT etc methods.
 */
public final class BasketItemCursor extends Cursor<BasketItem> {

    /**
     * The ID getter and the property ids come from BasketItem_ and must match it.
     */
    private final static BasketItem_.BasketItemIdGetter ID_GETTER = BasketItem_.__ID_GETTER;

    private final static int __ID_count = BasketItem_.count.id;
    private final static int __ID_foodId = BasketItem_.foodId.id;

    public BasketItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasketItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BasketItem entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BasketItem entity) {
        // A food that still needs storing is put first. This gives it an id, so foodId below holds
        // a real target id rather than 0.
        ToOne<Food> food = entity.food;
        if (food != null && food.internalRequiresPutTarget()) {
            try (Cursor<Food> targetCursor = getRelationTargetCursor(Food.class)) {
                food.internalPutTarget(targetCursor);
            }
        }

        // single-step put (first and final part at once)
        long __assignedId = collect313311(cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, __ID_foodId, entity.food.getTargetId(), __ID_count, entity.getCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back keeps the entity tied to the stored object.
        entity.setId(__assignedId);

        // Gives the entity the store so its food relation can load lazily.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(BasketItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Internal usage only.
     */
    @Internal
    public static final class Factory implements CursorFactory<BasketItem> {
        @Override
        public Cursor<BasketItem> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BasketItemCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
