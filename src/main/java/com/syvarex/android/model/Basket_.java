/*
 * Describes the Basket entity to ObjectBox: its name, entity id 16, nine stored properties, the id
 * property and a to-many relation to BasketItem, plus the cursor factory and id getter.
 * BasketCursor reads the property ids from here, and its put writes values under those ids.
 * Vendor, coupon, address and the two preorder fields are stored as strings through converter
 * classes named in their property definitions.
 */
package com.syvarex.android.model;

import io.objectbox.annotation.apihint.Internal;

import java.util.List;

/**
 * Metadata for the {@link Basket} entity.
 */
public final class Basket_ implements io.objectbox.EntityInfo<Basket> {

    public static final String __DB_NAME = "Basket";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "Basket";

    public final static Class<Basket> __ENTITY_CLASS = Basket.class;

    /**
     * The store builds BasketCursor instances through this factory.
     */
    public final static io.objectbox.internal.CursorFactory<Basket> __CURSOR_FACTORY = new BasketCursor.Factory();

    @Internal
    public final static Basket_.BasketIdGetter __ID_GETTER = new Basket_.BasketIdGetter();

    /**
     * Declared ahead of every property, and ahead of the relation that uses it; static fields
     * initialize top to bottom, so placing it later would pass null into them.
     */
    public final static Basket_ __INSTANCE = new Basket_();

    public final static io.objectbox.Property<Basket> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Basket> basketCode = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "basketCode");

    /**
     * Declared as String with VendorConverter and Restaurant, so stored values are converter
     * output; BasketCursor holds a matching VendorConverter. The coupon, address and preorder
     * properties below follow the same pattern with their own converters.
     */
    public final static io.objectbox.Property<Basket> vendor = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "vendor", false, "vendor", com.syvarex.android.social.converters.VendorConverter.class, Restaurant.class);

    public final static io.objectbox.Property<Basket> selectedCoupon = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "selectedCoupon", false, "selectedCoupon", com.syvarex.android.social.converters.CouponConverter.class, Coupon.class);

    public final static io.objectbox.Property<Basket> selectedAddress = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "selectedAddress", false, "selectedAddress", com.syvarex.android.social.converters.AddressConverter.class, Address.class);

    /**
     * A primitive long, so unlike the object fields it can't be null; BasketCursor passes it on
     * every put.
     */
    public final static io.objectbox.Property<Basket> createdAt = new io.objectbox.Property<>(__INSTANCE, 5, 6, long.class, "createdAt");

    public final static io.objectbox.Property<Basket> preorderDateGroup = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "preorderDateGroup", false, "preorderDateGroup", com.syvarex.android.dbConverter.PreOrderDateGroupConverter.class, PreOrderDateGroup.class);

    public final static io.objectbox.Property<Basket> preorderDateItem = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "preorderDateItem", false, "preorderDateItem", com.syvarex.android.dbConverter.PreOrderDateItemConverter.class, PreOrderDateItem.class);

    /**
     * A plain String with no converter, written as is when non-null.
     */
    public final static io.objectbox.Property<Basket> orderDescription = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "orderDescription");

    /**
     * Returned by getAllProperties; a property added above must be listed here too.
     */
    public final static io.objectbox.Property<Basket>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            basketCode,
            vendor,
            selectedCoupon,
            selectedAddress,
            createdAt,
            preorderDateGroup,
            preorderDateItem,
            orderDescription
    };
    public final static io.objectbox.Property<Basket> __ID_PROPERTY = id;
    /* To-many relations */
    public final static io.objectbox.relation.RelationInfo<Basket, BasketItem> itemsRelation =
            new io.objectbox.relation.RelationInfo<>(__INSTANCE, BasketItem_.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<Basket>() {
                        // Gives ObjectBox the entity's item list; BasketCursor.put hands the same
                        // getItemsRelation() list to checkApplyToManyToDb to write pending
                        // changes.
                        @Override
                        public List<BasketItem> getToMany(Basket entity) {
                            return entity.getItemsRelation();
                        }
                    }, 1);

    @Override
    public io.objectbox.Property<Basket>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<Basket> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal; changing one without the other makes them disagree.
        // getEntityId and __ENTITY_ID are paired the same way.
        return "Basket";
    }

    @Override
    public int getEntityId() {
        return 16;
    }

    @Override
    public io.objectbox.Property<Basket> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Basket> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "Basket";
    }

    @Override
    public io.objectbox.internal.IdGetter<Basket> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class BasketIdGetter implements io.objectbox.internal.IdGetter<Basket> {
        @Override
        public long getId(Basket object) {
            // BasketCursor reads this through ID_GETTER to get a basket's id.
            return object.getId();
        }
    }
}
