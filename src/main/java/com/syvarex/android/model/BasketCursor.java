/*
 * Writes Basket entities into the ObjectBox store. put splits the fields over two native collect
 * calls: the first carries the code and the converter-serialized vendor, coupon and address, and
 * the second carries the preorder fields, description, createdAt and the current id. The second
 * call returns the id the store used, which is copied back onto the entity before the items
 * relation is applied. Factory lets the store build one cursor for a given transaction and native
 * cursor handle.
 */
package com.syvarex.android.model;

import com.syvarex.android.dbConverter.PreOrderDateGroupConverter;
import com.syvarex.android.dbConverter.PreOrderDateItemConverter;
import com.syvarex.android.social.converters.AddressConverter;
import com.syvarex.android.social.converters.CouponConverter;
import com.syvarex.android.social.converters.VendorConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR class for the {@link Basket} entity.
 * Contains database transactions using basic CRUD-PUT etc methods.
 */
public final class BasketCursor extends Cursor<Basket> {

    /**
     * Property ids are read once from the Basket_ metadata; passing one next to a value tells the
     * native collector which stored property that value belongs to.
     */
    private final static Basket_.BasketIdGetter ID_GETTER = Basket_.__ID_GETTER;

    private final static int __ID_basketCode = Basket_.basketCode.id;
    private final static int __ID_vendor = Basket_.vendor.id;
    private final static int __ID_selectedCoupon = Basket_.selectedCoupon.id;
    private final static int __ID_selectedAddress = Basket_.selectedAddress.id;
    private final static int __ID_createdAt = Basket_.createdAt.id;
    private final static int __ID_preorderDateGroup = Basket_.preorderDateGroup.id;
    private final static int __ID_preorderDateItem = Basket_.preorderDateItem.id;
    private final static int __ID_orderDescription = Basket_.orderDescription.id;

    /**
     * Each cursor owns its own converters, which turn the vendor, coupon, address and preorder
     * objects into the String values that Basket_ declares for those properties.
     */
    private final VendorConverter vendorConverter = new VendorConverter();
    private final CouponConverter selectedCouponConverter = new CouponConverter();
    private final AddressConverter selectedAddressConverter = new AddressConverter();
    private final PreOrderDateGroupConverter preorderDateGroupConverter = new PreOrderDateGroupConverter();
    private final PreOrderDateItemConverter preorderDateItemConverter = new PreOrderDateItemConverter();

    public BasketCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Basket_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Basket entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Basket entity) {
        String basketCode = entity.getBasketCode();
        // A zero property id marks the slot as absent, so a null field is left out of the write.
        // For example, a null vendor gives __id2 = 0, and the converter is never called with null
        // from here.
        int __id1 = basketCode != null ? __ID_basketCode : 0;
        Restaurant vendor = entity.getVendor();
        int __id2 = vendor != null ? __ID_vendor : 0;
        Coupon selectedCoupon = entity.getSelectedCoupon();
        int __id3 = selectedCoupon != null ? __ID_selectedCoupon : 0;
        Address selectedAddress = entity.getSelectedAddress();
        int __id4 = selectedAddress != null ? __ID_selectedAddress : 0;

        // first part of a two-step put
        collect400000(cursor, 0, 1, __id1, basketCode, __id2, __id2 != 0 ? vendorConverter.convertToDatabaseValue(vendor) : null, __id3, __id3 != 0 ? selectedCouponConverter.convertToDatabaseValue(selectedCoupon) : null, __id4, __id4 != 0 ? selectedAddressConverter.convertToDatabaseValue(selectedAddress) : null);

        // The remaining nullable fields are gathered here for the second call; orderDescription is
        // a plain string and needs no converter.
        PreOrderDateGroup preorderDateGroup = entity.getPreorderDateGroup();
        int __id6 = preorderDateGroup != null ? __ID_preorderDateGroup : 0;
        PreOrderDateItem preorderDateItem = entity.getPreorderDateItem();
        int __id7 = preorderDateItem != null ? __ID_preorderDateItem : 0;
        String orderDescription = entity.getOrderDescription();
        int __id8 = orderDescription != null ? __ID_orderDescription : 0;

        // final part of the put, returns the assigned id
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id6, __id6 != 0 ? preorderDateGroupConverter.convertToDatabaseValue(preorderDateGroup) : null, __id7, __id7 != 0 ? preorderDateItemConverter.convertToDatabaseValue(preorderDateItem) : null, __id8, __id8 != 0 ? orderDescription : null, 0, null, __ID_createdAt, entity.getCreatedAt(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // createdAt is a primitive long, so its property id is always passed. Copying the returned
        // id back lets a later put of the same object update it rather than add another.
        entity.setId(__assignedId);

        attachEntity(entity);
        // Runs after setId because the pending item changes are linked to this basket's id.
        checkApplyToManyToDb(entity.getItemsRelation(), BasketItem.class);
        return __assignedId;
    }

    private void attachEntity(Basket entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Internal usage only.
     */
    @Internal
    public static final class Factory implements CursorFactory<Basket> {
        /**
         * Builds a cursor bound to the given transaction; Basket_ exposes one instance as
         * __CURSOR_FACTORY.
         */
        @Override
        public Cursor<Basket> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BasketCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
