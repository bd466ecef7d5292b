/*
 * ObjectBox entity metadata for Food. It names the stored entity, lists each persisted property
 * with its type and model ids, and supplies the cursor factory and id getter the library uses to
 * read and write Food objects. The long dbId is the database key and is separate from the int id
 * field.
 */
package com.syvarex.android.model;

import com.syvarex.android.social.converters.ToppingGroupListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.ArrayList;

public final class Food_ implements EntityInfo<Food> {

  public static final String __DB_NAME = "Food";

  /**
   * Must match the entity's id in the ObjectBox model.
   */
  public static final int __ENTITY_ID = 13;

  public static final String __ENTITY_NAME = "Food";

  public static final Class<Food> __ENTITY_CLASS = Food.class;

  /**
   * Factory for the FoodCursor objects the library uses for this entity.
   */
  public static final CursorFactory<Food> __CURSOR_FACTORY = new FoodCursor.Factory();

  @Internal
  public static final FoodIdGetter __ID_GETTER = new FoodIdGetter();

  /**
   * Declared before the properties because each Property constructor receives __INSTANCE. Static
   * fields initialize in textual order, so declaring it later would hand them null.
   */
  public static final Food_ __INSTANCE = new Food_();

// Properties

  public static final io.objectbox.Property<Food> dbId = new io.objectbox.Property<>(__INSTANCE, 0, 18, long.class, "dbId", true, "dbId");

  /**
   * Property arguments are the owning entity info, the ordinal (its index in __ALL_PROPERTIES) and
   * the property id. dbId has ordinal 0 but id 18, so ordinal and id need not match.
   */
  public static final io.objectbox.Property<Food> id = new io.objectbox.Property<>(__INSTANCE, 1, 1, int.class, "id");

  public static final io.objectbox.Property<Food> productId = new io.objectbox.Property<>(__INSTANCE, 2, 2, int.class, "productId");

  public static final io.objectbox.Property<Food> title = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "title");

  public static final io.objectbox.Property<Food> rating = new io.objectbox.Property<>(__INSTANCE, 4, 4, float.class, "rating");

  public static final io.objectbox.Property<Food> description = new io.objectbox.Property<>(__INSTANCE, 5, 5, String.class, "description");

  public static final io.objectbox.Property<Food> price = new io.objectbox.Property<>(__INSTANCE, 6, 6, int.class, "price");

  public static final io.objectbox.Property<Food> capacity = new io.objectbox.Property<>(__INSTANCE, 7, 7, int.class, "capacity");

  public static final io.objectbox.Property<Food> vat = new io.objectbox.Property<>(__INSTANCE, 8, 8, int.class, "vat");

  public static final io.objectbox.Property<Food> disabledUntil = new io.objectbox.Property<>(__INSTANCE, 9, 9, boolean.class, "disabledUntil");

  public static final io.objectbox.Property<Food> containerPrice = new io.objectbox.Property<>(__INSTANCE, 10, 10, int.class, "containerPrice");

  public static final io.objectbox.Property<Food> discountRatio = new io.objectbox.Property<>(__INSTANCE, 11, 11, float.class, "discountRatio");

  public static final io.objectbox.Property<Food> discount = new io.objectbox.Property<>(__INSTANCE, 12, 12, int.class, "discount");

  /**
   * Stored as a String column; ToppingGroupListConverter converts between that string and the
   * ArrayList held on Food.
   */
  public static final io.objectbox.Property<Food> toppingGroups = new io.objectbox.Property<>(__INSTANCE, 13, 13, String.class, "toppingGroups", false, "toppingGroups", ToppingGroupListConverter.class, ArrayList.class);

  public static final io.objectbox.Property<Food> productTitle = new io.objectbox.Property<>(__INSTANCE, 14, 14, String.class, "productTitle");

  public static final io.objectbox.Property<Food> productVariationTitle = new io.objectbox.Property<>(__INSTANCE, 15, 15, String.class, "productVariationTitle");

  public static final io.objectbox.Property<Food> popularityBadgeName = new io.objectbox.Property<>(__INSTANCE, 16, 16, String.class, "popularityBadgeName");

  public static final io.objectbox.Property<Food> popularityBadgeURL = new io.objectbox.Property<>(__INSTANCE, 17, 17, String.class, "popularityBadgeURL");

  /**
   * Entries follow ordinals 0 to 17 in order, so each new property belongs at its ordinal position
   * here.
   */
  @SuppressWarnings("unchecked")
  public static final io.objectbox.Property<Food>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    dbId,
    id,
    productId,
    title,
    rating,
    description,
    price,
    capacity,
    vat,
    disabledUntil,
    containerPrice,
    discountRatio,
    discount,
    toppingGroups,
    productTitle,
    productVariationTitle,
    popularityBadgeName,
    popularityBadgeURL
  };

  /**
   * dbId is the key ObjectBox uses for put and get, and FoodIdGetter reads the same field.
   */
  public static final io.objectbox.Property<Food> __ID_PROPERTY = dbId;

  /**
   * Returns the shared static array itself, so writing into it changes it for every caller.
   */
  @SuppressWarnings("unchecked")
  public io.objectbox.Property<Food>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public io.objectbox.Property<Food> getIdProperty() {
    return __ID_PROPERTY;
  }

  public String getDbName() {
    return __DB_NAME;
  }

  public Class<Food> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public int getEntityId() {
    return __ENTITY_ID;
  }

  public String getEntityName() {
    return __ENTITY_NAME;
  }

  public CursorFactory<Food> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  public IdGetter<Food> getIdGetter() {
    return __ID_GETTER;
  }

  @Internal
  public static final class FoodIdGetter implements IdGetter<Food> {
    /**
     * Reads the key through getDbId, matching __ID_PROPERTY.
     */
    public long getId(Food object) {
      return object.getDbId();
    }
  }

}
