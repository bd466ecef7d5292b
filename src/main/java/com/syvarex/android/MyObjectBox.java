/*
 * Defines the object database schema for four entities (BasketItem, Food, Basket and
 * ZooketSearchQuery) and hands it to ObjectBox. getModel runs one define method per entity on a
 * shared ModelBuilder and serializes the result to bytes. builder wraps those bytes in a
 * BoxStoreBuilder and registers each entity's __INSTANCE. Every entity, property, index and
 * relation carries a numeric id paired with a long uid, and the last-used pairs recorded at the
 * top repeat pairs used below.
 */
package com.syvarex.android;

import com.syvarex.android.model.BasketItem_;
import com.syvarex.android.model.Basket_;
import com.syvarex.android.model.Food_;
import com.syvarex.android.zooket.model.ZooketSearchQuery_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

  /**
   * Returns an unbuilt BoxStoreBuilder for the caller to configure and build. The four entity
   * calls mirror the four define calls in getModel.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(BasketItem_.__INSTANCE);
    builder.entity(Food_.__INSTANCE);
    builder.entity(Basket_.__INSTANCE);
    builder.entity(ZooketSearchQuery_.__INSTANCE);
    return builder;
  }

  public static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Each pair repeats one defined further down. Entity 16 is Basket, the highest entity id;
    // index 8 is foodId's index in BasketItem; relation 1 is Basket's itemsRelation.
    modelBuilder.lastEntityId(16, 1825960422491762384L);
    modelBuilder.lastIndexId(8, 9120829178892267592L);
    modelBuilder.lastRelationId(1, 5595460265588000456L);

    // All four define methods add to the same builder, and build runs only after the last one has
    // closed its entity with entityDone.
    defineBasketItemEntity(modelBuilder);
    defineFoodEntity(modelBuilder);
    defineBasketEntity(modelBuilder);
    defineZooketSearchQueryEntity(modelBuilder);

    return modelBuilder.build();
  }

  public static void defineBasketItemEntity(ModelBuilder modelBuilder) {
    EntityBuilder b = modelBuilder.entity("BasketItem");
    // lastPropertyId repeats foodId's pair, the highest property id here (3). The other define
    // methods follow the same pattern: Food 18, Basket 9, ZooketSearchQuery 2.
    b.id(15, 4582072421081383840L).lastPropertyId(3, 1685745255179437629L);
    b.flags(1);

    b.property("id", PropertyType.Long)
        .id(1, 2340726206719865828L).flags(129);
    b.property("count", PropertyType.Int)
        .id(2, 1045613159168507697L).flags(4);
    // The stored foodId points at a Food object exposed as food, and this property owns index 8,
    // the pair recorded by lastIndexId.
    b.property("foodId", "Food", "food", PropertyType.Relation)
        .id(3, 1685745255179437629L).flags(1548)
        .indexId(8, 9120829178892267592L);
    
    b.entityDone();
  }

  public static void defineFoodEntity(ModelBuilder modelBuilder) {
    EntityBuilder b = modelBuilder.entity("Food");
    // Ids do not follow declaration order: dbId is declared first with flags 129, like
    // BasketItem's id, but holds 18, the highest; the rest run 1 to 17.
    b.id(13, 724006504684564795L).lastPropertyId(18, 5635412764530746451L);
    b.flags(1);

    b.property("dbId", PropertyType.Long)
        .id(18, 5635412764530746451L).flags(129);
    b.property("id", PropertyType.Int)
        .id(1, 931862774545283067L).flags(4);
    b.property("productId", PropertyType.Int)
        .id(2, 4740651993623918555L).flags(4);
    b.property("title", PropertyType.String)
        .id(3, 8895412753703276100L);
    b.property("rating", PropertyType.Float)
        .id(4, 3449764519581389140L).flags(4);
    b.property("description", PropertyType.String)
        .id(5, 6353049784061776530L);
    b.property("price", PropertyType.Int)
        .id(6, 6923160962002047647L).flags(4);
    b.property("capacity", PropertyType.Int)
        .id(7, 2970078676245327313L).flags(4);
    b.property("vat", PropertyType.Int)
        .id(8, 788224321786334617L).flags(4);
    b.property("disabledUntil", PropertyType.Bool)
        .id(9, 7540584760980687472L).flags(4);
    b.property("containerPrice", PropertyType.Int)
        .id(10, 1167479400017969581L).flags(4);
    b.property("discountRatio", PropertyType.Float)
        .id(11, 2196645597107524479L).flags(4);
    b.property("discount", PropertyType.Int)
        .id(12, 139900122805366340L).flags(4);
    b.property("toppingGroups", PropertyType.String)
        .id(13, 2561956995585823990L);
    b.property("productTitle", PropertyType.String)
        .id(14, 8866679286784727729L);
    b.property("productVariationTitle", PropertyType.String)
        .id(15, 6915562199221189910L);
    b.property("popularityBadgeName", PropertyType.String)
        .id(16, 8705840901696332888L);
    b.property("popularityBadgeURL", PropertyType.String)
        .id(17, 2208146699157405637L);
    
    b.entityDone();
  }

  public static void defineBasketEntity(ModelBuilder modelBuilder) {
    EntityBuilder b = modelBuilder.entity("Basket");
    b.id(16, 1825960422491762384L).lastPropertyId(9, 8049773994998878448L);
    b.flags(1);

    b.property("id", PropertyType.Long)
        .id(1, 870247949259563911L).flags(1);
    b.property("basketCode", PropertyType.String)
        .id(2, 8981405513010655172L);
    b.property("vendor", PropertyType.String)
        .id(3, 5251799694218426402L);
    b.property("selectedCoupon", PropertyType.String)
        .id(4, 721611585172125046L);
    b.property("selectedAddress", PropertyType.String)
        .id(5, 1197120785829885692L);
    b.property("createdAt", PropertyType.Long)
        .id(6, 5877891753647233956L).flags(4);
    b.property("preorderDateGroup", PropertyType.String)
        .id(7, 2331789972110215528L);
    b.property("preorderDateItem", PropertyType.String)
        .id(8, 3423919766772243929L);
    b.property("orderDescription", PropertyType.String)
        .id(9, 8049773994998878448L);
    // Links Basket to BasketItem. 1 and its uid are the relation's own pair, and 15 with its uid
    // is BasketItem's entity pair.
    b.relation("itemsRelation", 1, 5595460265588000456L, 15, 4582072421081383840L);
    
    b.entityDone();
  }

  public static void defineZooketSearchQueryEntity(ModelBuilder modelBuilder) {
    EntityBuilder b = modelBuilder.entity("ZooketSearchQuery");
    // Unlike the other three entities, no entity flags are set here.
    b.id(11, 8268912711900016813L).lastPropertyId(2, 4742482415620289343L);

    b.property("id", PropertyType.Long)
        .id(1, 6371452686540541195L).flags(1);
    b.property("query", PropertyType.String)
        .id(2, 4742482415620289343L);
    
    b.entityDone();
  }
}
