/*
 * Writes Food entities into an ObjectBox store. The nested Factory hands ObjectBox a FoodCursor
 * for each transaction, getId reads the key through Food_, and put sends the entity's properties
 * to the native cursor in three collect calls. The topping groups are turned into a String by a
 * converter held per cursor, and images are not written. The key returned by the final call is
 * copied back into the entity.
 */
package com.syvarex.android.model;

import com.syvarex.android.social.converters.ToppingGroupListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.ArrayList;

/**
 * Cursor for "Food".
 */
public final class FoodCursor extends Cursor<Food> {
    @Internal
    public static final class Factory implements CursorFactory<Food> {
        @Override
        public Cursor<Food> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FoodCursor(tx, cursor, boxStore);
        }
    }

    private static final Food_.FoodIdGetter ID_GETTER = Food_.__ID_GETTER;


    private static final int __ID_id = Food_.id.id;
    private static final int __ID_productId = Food_.productId.id;
    private static final int __ID_title = Food_.title.id;
    private static final int __ID_rating = Food_.rating.id;
    private static final int __ID_description = Food_.description.id;
    private static final int __ID_price = Food_.price.id;
    private static final int __ID_capacity = Food_.capacity.id;
    private static final int __ID_vat = Food_.vat.id;
    private static final int __ID_disabledUntil = Food_.disabledUntil.id;
    private static final int __ID_containerPrice = Food_.containerPrice.id;
    private static final int __ID_discountRatio = Food_.discountRatio.id;
    private static final int __ID_discount = Food_.discount.id;
    private static final int __ID_toppingGroups = Food_.toppingGroups.id;
    private static final int __ID_productTitle = Food_.productTitle.id;
    private static final int __ID_productVariationTitle = Food_.productVariationTitle.id;
    private static final int __ID_popularityBadgeName = Food_.popularityBadgeName.id;
    private static final int __ID_popularityBadgeURL = Food_.popularityBadgeURL.id;


    private final ToppingGroupListConverter toppingGroupsConverter = new ToppingGroupListConverter();

    public FoodCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Food_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Food entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Food entity) {

        // A property id of 0 marks an unused slot, so a null string is passed with id 0 and is not
        // written. The topping list is converted only when it is non-null.
        String titleId = entity.getTitle();
        int __id1 = titleId != null ? __ID_title : 0;
        String descriptionId = entity.getDescription();
        int __id2 = descriptionId != null ? __ID_description : 0;
        ArrayList<ToppingGroup> toppingGroupsId = entity.getToppingGroups();
        int __id5 = toppingGroupsId != null ? __ID_toppingGroups : 0;
        String productTitleId = entity.getProductTitle();
        int __id10 = productTitleId != null ? __ID_productTitle : 0;

        // The first call carries PUT_FLAG_FIRST and key 0. It opens the put and sends title,
        // description, the converted topping groups and productTitle.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, titleId,
                __id2, descriptionId,
                __id5, __id5 != 0 ? toppingGroupsConverter.convertToDatabaseValue(toppingGroupsId) : null,
                __id10, productTitleId);


        String productVariationTitleId = entity.getProductVariationTitle();
        int __id11 = productVariationTitleId != null ? __ID_productVariationTitle : 0;
        // This reads through getPopularityBadgeName, so a name that ValidatorHelper rejects is
        // stored as "none".
        String popularityBadgeNameId = entity.getPopularityBadgeName();
        int __id12 = popularityBadgeNameId != null ? __ID_popularityBadgeName : 0;
        String popularityBadgeURLId = entity.getPopularityBadgeURL();
        int __id13 = popularityBadgeURLId != null ? __ID_popularityBadgeURL : 0;

        // The middle call sends the remaining strings plus id, productId, price, capacity, vat,
        // containerPrice and rating. The trailing pairs of 0 with null and 0 with 0 are empty
        // slots.
        collect313311(cursor, 0, 0,
                __id11, productVariationTitleId,
                __id12, popularityBadgeNameId,
                __id13, popularityBadgeURLId,
                0, null,
                __ID_id, entity.getId(),
                __ID_productId, entity.getProductId(),
                __ID_price, entity.getPrice(),
                __ID_capacity, entity.getCapacity(),
                __ID_vat, entity.getVat(),
                __ID_containerPrice, entity.getContainerPrice(),
                __ID_rating, entity.getRating(),
                0, 0);


        // Only this last call passes entity.getDbId() as the key together with PUT_FLAG_COMPLETE.
        // It adds discount, disabledUntil as 1 or 0, and discountRatio, and returns the id under
        // which the object was stored.
        long __insertedId = collect313311(cursor, entity.getDbId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_discount, entity.getDiscount(),
                __ID_disabledUntil, entity.isDisabledUntil() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_discountRatio, entity.getDiscountRatio(),
                0, 0);

        // Writing the id back keeps the entity's dbId in step with the stored object, so a later
        // put of the same instance uses the same key.
        entity.setDbId(__insertedId);
        return __insertedId;
    }

}
