/*
 * Describes the BasketItem entity to ObjectBox: its name, entity id 15, the three stored
 * properties, the id property, the to-one food relation, and how to build cursors and read ids.
 * Everything is static, and the instance methods only return those static values. __INSTANCE is
 * the object handed to properties, to the relation and to the cursor base class.
 */
package com.syvarex.android.model;

import io.objectbox.annotation.apihint.Internal;

/**
 * Metadata for the {@link BasketItem} entity.
 */
public final class BasketItem_ implements io.objectbox.EntityInfo<BasketItem> {

    public static final String __DB_NAME = "BasketItem";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "BasketItem";

    public final static Class<BasketItem> __ENTITY_CLASS = BasketItem.class;

    public final static io.objectbox.internal.CursorFactory<BasketItem> __CURSOR_FACTORY = new BasketItemCursor.Factory();

    @Internal
    public final static BasketItem_.BasketItemIdGetter __ID_GETTER = new BasketItem_.BasketItemIdGetter();

    /**
     * Declared before the properties that take it; static fields initialize top to bottom, so
     * moving this below them would pass null.
     */
    public final static BasketItem_ __INSTANCE = new BasketItem_();

    public final static io.objectbox.Property<BasketItem> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<BasketItem> count = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "count");

    /**
     * Holds the linked food's id; BasketItemCursor writes it from food.getTargetId().
     */
    public final static io.objectbox.Property<BasketItem> foodId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "foodId", true);

    /**
     * Returned by getAllProperties; a property added above must be listed here too.
     */
    public final static io.objectbox.Property<BasketItem>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            count,
            foodId
    };
    public final static io.objectbox.Property<BasketItem> __ID_PROPERTY = id;

    /* To-one relations */
    public static final io.objectbox.relation.RelationInfo<BasketItem, Food> food =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, Food_.__INSTANCE,
                    foodId, new io.objectbox.internal.ToOneGetter<BasketItem>() {
                @Override
                public io.objectbox.relation.ToOne<Food> getToOne(BasketItem entity) {
                    // Lets ObjectBox reach each item's ToOne, which joins BasketItem to Food_
                    // through foodId.
                    return entity.food;
                }
            });

    @Override
    public io.objectbox.Property<BasketItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<BasketItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal, so the two must be changed together; the same holds for
        // getEntityId and __ENTITY_ID.
        return "BasketItem";
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    @Override
    public io.objectbox.Property<BasketItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<BasketItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "BasketItem";
    }

    @Override
    public io.objectbox.internal.IdGetter<BasketItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class BasketItemIdGetter implements io.objectbox.internal.IdGetter<BasketItem> {
        @Override
        public long getId(BasketItem object) {
            // BasketItemCursor reaches this through __ID_GETTER to read an item's id.
            return object.getId();
        }
    }
}
