/*
 * Describes the ZooketSearchQuery entity to ObjectBox through static constants: name, numeric
 * entity id, properties, cursor factory and id getter. Each EntityInfo method just returns one of
 * them. ZooketSearchQueryCursor reads __INSTANCE, __ID_GETTER and query.id from here, so the
 * cursor and this schema stay in step.
 */
package com.syvarex.android.zooket.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ZooketSearchQuery".
 */
public final class ZooketSearchQuery_ implements EntityInfo<ZooketSearchQuery> {

    // Constants for Java entity mapping
    public static final Class<ZooketSearchQuery> __ENTITY_CLASS = ZooketSearchQuery.class;
    public static final String __DB_NAME = "ZooketSearchQuery";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "ZooketSearchQuery";
    public static final CursorFactory<ZooketSearchQuery> __CURSOR_FACTORY = new ZooketSearchQueryCursor.QueryCursorFactory();
    @Internal
    public static final QueryIdGetter __ID_GETTER = new QueryIdGetter();
    /**
     * Declared before the Property fields because each Property is built with __INSTANCE; Java
     * runs static initializers in order, so moving it below them would pass null.
     */
    public static final ZooketSearchQuery_ __INSTANCE = new ZooketSearchQuery_();
    public final static Property<ZooketSearchQuery> id
            = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * query sits at position 1 with property id 2; the cursor passes that id as the query slot in
     * put.
     */
    public final static Property<ZooketSearchQuery> query = new Property<>(__INSTANCE, 1, 2, String.class, "query");
    /**
     * Array order matches the positions 0 and 1 given to id and query.
     */
    public final static Property<ZooketSearchQuery>[] __ALL_PROPERTIES = new Property[]{id, query};
    public final static Property<ZooketSearchQuery> __ID_PROPERTY = id;
    @Override
    public Property<ZooketSearchQuery>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ZooketSearchQuery> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ZooketSearchQuery> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<ZooketSearchQuery> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ZooketSearchQuery> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Internal usage only.
     */
    @Internal
    public static final class QueryIdGetter implements IdGetter<ZooketSearchQuery> {
        @Override
        public long getId(ZooketSearchQuery object) {
            // Reads the id straight from the entity; a new, unsaved object returns whatever its id
            // field holds.
            return object.getId();
        }
    }

}
