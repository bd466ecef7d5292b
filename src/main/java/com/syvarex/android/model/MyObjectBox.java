/*
 * Sets up ObjectBox for ten entity types. builder() creates a BoxStoreBuilder from the model bytes
 * produced by getModel() and registers each entity's info object. getModel() describes the same
 * ten entities to a ModelBuilder, giving each entity, property and index a numeric id paired with
 * a long uid, and turns that description into bytes. The two methods must stay in step: each
 * entity registered in builder() has a block in getModel(), and the last-id calls at the top of
 * getModel() must name the highest entity and index ids used below. builder() returns the builder
 * unbuilt, so no store is opened here.
 */
package com.syvarex.android.model;

import com.syvarex.android.model.social.SocialFile_;
import com.syvarex.android.model.social.SocialMyFollowing_;
import com.syvarex.android.model.social.SocialReview_;
import com.syvarex.android.model.social.SocialSearchCuisine_;
import com.syvarex.android.model.social.SocialUser_;
import com.syvarex.android.model.social.SocialVendor_;
import com.syvarex.android.model.social.VendorUploadingImage_;
import com.syvarex.android.zooket.model.ZooketSearchQuery_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Each call makes a new builder and a new model byte array; nothing is cached between calls.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes go into the constructor, so getModel() has run in full before any entity
        // is registered.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registration order does not follow the model's entity ids. SocialReview, registered
        // first, has entity id 9, while BasketItem, registered fourth, has the highest id, 15.
        builder.entity(SocialReview_.__INSTANCE);
        builder.entity(SocialFile_.__INSTANCE);
        builder.entity(SocialUser_.__INSTANCE);
        builder.entity(BasketItem_.__INSTANCE);
        builder.entity(Food_.__INSTANCE);
        builder.entity(SocialVendor_.__INSTANCE);
        builder.entity(SocialSearchCuisine_.__INSTANCE);
        builder.entity(VendorUploadingImage_.__INSTANCE);
        builder.entity(SocialMyFollowing_.__INSTANCE);
        builder.entity(ZooketSearchQuery_.__INSTANCE);
        return builder;
    }

    /**
     * Every id is given with its uid, and a pair is repeated exactly wherever it is referenced
     * again. For example, each lastPropertyId call repeats the pair of its entity's
     * highest-numbered property.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity ids used below are 4, 5, 6, 7, 8, 9, 10, 11, 13 and 15, so this pair is
        // BasketItem's (15). A new entity would take an id above 15 and move this call to its own
        // pair.
        modelBuilder.lastEntityId(15, 4582072421081383840L);
        // Indexes use ids 1, 2, 3, 4, 5 and 8: SocialMyFollowing.username, SocialVendor.id,
        // SocialReview.userId, SocialUser._id, SocialUser.username and BasketItem.foodId. This
        // pair matches the foodId index, the highest.
        modelBuilder.lastIndexId(8, 9120829178892267592L);
        modelBuilder.lastRelationId(0, 0L);

        // Each entity block opens with entity(name), sets the entity id and its last property,
        // adds properties, and closes with entityDone() before the next entity() call.
        ModelBuilder.EntityBuilder socialReviewBuilder = modelBuilder.entity("SocialReview");
        // Properties here run from id 1 to 13 with no gap. Id 13 is userId, declared last, and
        // lastPropertyId repeats its uid.
        socialReviewBuilder.id(9, 888732813569559446L).lastPropertyId(13, 4744556274930586042L);
        socialReviewBuilder.flags(1);
        socialReviewBuilder.property("dbId", 6).id(1, 1904559636583224991L)
            .flags(133);
        socialReviewBuilder.property("_id", 9).id(2, 857084521810284884L);
        socialReviewBuilder.property("vendor_slug", 9).id(3, 5938402623777077318L);
        socialReviewBuilder.property("title", 9).id(4, 8020220577397977295L);
        socialReviewBuilder.property("body", 9).id(5, 4672879272090289119L);
        socialReviewBuilder.property("rate", 5).id(6, 1516700193782097303L)
            .flags(4);
        socialReviewBuilder.property("created_by", 9).id(7, 3444056969252718184L);
        socialReviewBuilder.property("counters", 9).id(8, 2439389990997350224L);
        socialReviewBuilder.property("timestamp", 6).id(9, 4407731459784297360L)
            .flags(4);
        socialReviewBuilder.property("attachments", 9).id(10, 6824104261782658983L);
        socialReviewBuilder.property("updatedAt", 6).id(11, 792853584612212129L)
            .flags(4);
        socialReviewBuilder.property("liked", 1).id(12, 2487448835297187847L)
            .flags(2);
        // This relation property names, besides itself, the target entity SocialUser and the name
        // user. It carries index id 3, one of the indexes covered by lastIndexId.
        socialReviewBuilder.property("userId", "SocialUser", "user", 11).id(13, 4744556274930586042L)
            .flags(1548)
            .indexId(3, 6903970601744832787L);
        socialReviewBuilder.entityDone();

        ModelBuilder.EntityBuilder socialFileBuilder = modelBuilder.entity("SocialFile");
        socialFileBuilder.id(8, 6845158027740759547L).lastPropertyId(7, 7042887146534458484L);
        socialFileBuilder.flags(1);
        socialFileBuilder.property("objectBoxId", 6).id(1, 4558735887491143861L)
            .flags(133);
        socialFileBuilder.property("_id", 9).id(2, 8078691371499914190L);
        socialFileBuilder.property("name", 9).id(3, 858514146299808069L);
        socialFileBuilder.property("type", 9).id(4, 2366248437846054298L);
        socialFileBuilder.property("temp", 1).id(5, 4262749747768260622L)
            .flags(2);
        socialFileBuilder.property("mimetype", 9).id(6, 667463044166415894L);
        socialFileBuilder.property("thumb", 9).id(7, 7042887146534458484L);
        socialFileBuilder.entityDone();

        ModelBuilder.EntityBuilder socialUserBuilder = modelBuilder.entity("SocialUser");
        // Seventeen properties, ids 1 to 17; only _id and username carry indexes, with ids 4 and
        // 5.
        socialUserBuilder.id(10, 5284062878014191600L).lastPropertyId(17, 489651984728305486L);
        socialUserBuilder.flags(1);
        socialUserBuilder.property("dbId", 6).id(1, 3586381073913020272L)
            .flags(133);
        socialUserBuilder.property("originId", 6).id(2, 4578727346372510106L)
            .flags(2);
        socialUserBuilder.property("_id", 9).id(3, 716448015629831512L)
            .flags(2080)
            .indexId(4, 2881157124942994767L);
        socialUserBuilder.property("username", 9).id(4, 290572399906209017L)
            .flags(2048)
            .indexId(5, 4173849381584890594L);
        socialUserBuilder.property("firstname", 9).id(5, 1075767740855173484L);
        socialUserBuilder.property("lastname", 9).id(6, 3510406359405056634L);
        socialUserBuilder.property("nickname", 9).id(7, 3328897898022858290L);
        socialUserBuilder.property("email", 9).id(8, 9152956068828417037L);
        socialUserBuilder.property("cellphone", 9).id(9, 3422675866046810562L);
        socialUserBuilder.property("gender", 9).id(10, 7683742324786159279L);
        socialUserBuilder.property("city", 9).id(11, 8761209942692147228L);
        socialUserBuilder.property("description", 9).id(12, 3605894744394453973L);
        socialUserBuilder.property("picture", 9).id(13, 8625061663334366304L);
        socialUserBuilder.property("created_at", 9).id(14, 777347406961130115L);
        socialUserBuilder.property("updatedAt", 6).id(15, 8526083401320624692L)
            .flags(2);
        socialUserBuilder.property("counters", 9).id(16, 8530026346982951452L);
        socialUserBuilder.property("followed", 1).id(17, 489651984728305486L)
            .flags(2);
        socialUserBuilder.entityDone();


        // BasketItem holds entity id 15, the pair that lastEntityId repeats.
        ModelBuilder.EntityBuilder basketItemBuilder = modelBuilder.entity("BasketItem");
        basketItemBuilder.id(15, 4582072421081383840L).lastPropertyId(3, 1685745255179437629L);
        basketItemBuilder.flags(1);
        basketItemBuilder.property("id", 6).id(1, 2340726206719865828L)
                .flags(133);
        basketItemBuilder.property("count", 5).id(2, 1045613159168507697L)
                .flags(4);
        // foodId names Food as its target entity, which the Food block below supplies. Its index
        // id 8 is the pair that lastIndexId repeats.
        basketItemBuilder.property("foodId", "Food", "food", 11).id(3, 1685745255179437629L)
                .flags(1548)
                .indexId(8, 9120829178892267592L);
        basketItemBuilder.entityDone();


        ModelBuilder.EntityBuilder foodBuilder = modelBuilder.entity("Food");
        // Here property ids do not follow declaration order. dbId is declared first but has id 18,
        // the highest, so lastPropertyId repeats its pair (18, 5635412764530746451L) rather than
        // that of popularityBadgeURL, declared last with id 17.
        foodBuilder.id(13, 724006504684564795L).lastPropertyId(18, 5635412764530746451L);
        foodBuilder.flags(1);
        foodBuilder.property("dbId", 6).id(18, 5635412764530746451L)
                .flags(133);
        foodBuilder.property("id", 5).id(1, 931862774545283067L)
                .flags(4);
        foodBuilder.property("productId", 5).id(2, 4740651993623918555L)
                .flags(4);
        foodBuilder.property("title", 9).id(3, 8895412753703276100L);
        foodBuilder.property("rating", 7).id(4, 3449764519581389140L)
                .flags(4);
        foodBuilder.property("description", 9).id(5, 6353049784061776530L);
        foodBuilder.property("price", 5).id(6, 6923160962002047647L)
                .flags(4);
        foodBuilder.property("capacity", 5).id(7, 2970078676245327313L)
                .flags(4);
        foodBuilder.property("vat", 5).id(8, 788224321786334617L)
                .flags(4);
        foodBuilder.property("disabledUntil", 1).id(9, 7540584760980687472L)
                .flags(4);
        foodBuilder.property("containerPrice", 5).id(10, 1167479400017969581L)
                .flags(4);
        foodBuilder.property("discountRatio", 7).id(11, 2196645597107524479L)
                .flags(4);
        foodBuilder.property("discount", 5).id(12, 139900122805366340L)
                .flags(4);
        foodBuilder.property("toppingGroups", 9).id(13, 2561956995585823990L);
        foodBuilder.property("productTitle", 9).id(14, 8866679286784727729L);
        foodBuilder.property("productVariationTitle", 9).id(15, 6915562199221189910L);
        foodBuilder.property("popularityBadgeName", 9).id(16, 8705840901696332888L);
        foodBuilder.property("popularityBadgeURL", 9).id(17, 2208146699157405637L);
        foodBuilder.entityDone();


        ModelBuilder.EntityBuilder socialVendorBuilder = modelBuilder.entity("SocialVendor");
        // Each of the seven entities that calls flags(1) has exactly one property with flags 133.
        // Here that property is dbId, declared second with property id 2, after the indexed string
        // property id.
        socialVendorBuilder.id(7,  2349395015943113133L).lastPropertyId(17, 7984376091548980088L);
        socialVendorBuilder.flags(1);
        // The string id sits at property id 1 and carries index id 2.
        socialVendorBuilder.property("id", 9).id(1,  3214482274569188645L)
            .flags(2048)
            .indexId(2, 1844601759528276311L);
        socialVendorBuilder.property("dbId", 6).id(2,  3211137245583355525L)
            .flags(133);
        socialVendorBuilder.property("originId", 5).id(3,  6765372285685773477L)
            .flags(4);
        socialVendorBuilder.property("slug", 9).id(4,  6210712786596096361L);
        socialVendorBuilder.property("title", 9).id(5,  2744144578243557767L);
        socialVendorBuilder.property("desc", 9).id(6,  6736806107202178511L);
        socialVendorBuilder.property("schedules", 9).id(7,  1859772474680755121L);
        socialVendorBuilder.property("info", 9).id(8,  5280839108319071954L);
        socialVendorBuilder.property("cuisines", 9).id(9,  8522246349805848850L);
        socialVendorBuilder.property("location", 9).id(10,  3904069555902030459L);
        socialVendorBuilder.property("counters", 9).id(11,  3146225019070965021L);
        socialVendorBuilder.property("statics", 9).id(12,  328770627590970543L);
        socialVendorBuilder.property("staticLogo", 9).id(13,  7540057956147296615L);
        socialVendorBuilder.property("isOpen", 1).id(14,  3999816011894234114L)
            .flags(4);
        socialVendorBuilder.property("liked", 1).id(15,  5303912992770569117L)
            .flags(2);
        socialVendorBuilder.property("checked_in", 1).id(16,  5690814660847544783L)
            .flags(2);
        socialVendorBuilder.property("updatedAt", 6).id(17,  7984376091548980088L)
            .flags(2);
        socialVendorBuilder.entityDone();


        ModelBuilder.EntityBuilder socialSearchCuisineBuilder = modelBuilder.entity("SocialSearchCuisine");
        socialSearchCuisineBuilder.id(6, 5037681112389570852L).lastPropertyId(3, 6161674270952476917L);
        socialSearchCuisineBuilder.flags(1);
        socialSearchCuisineBuilder.property("id", 6).id(1, 969747018313190070L)
            .flags(133);
        socialSearchCuisineBuilder.property("_id", 9).id(2, 1253567665250045972L);
        socialSearchCuisineBuilder.property("visible", 1).id(3, 6161674270952476917L)
            .flags(4);
        socialSearchCuisineBuilder.entityDone();


        // This entity and the two after it make no entity-level flags call. Each marks an id
        // property with flags 5 instead of using a property with flags 133.
        ModelBuilder.EntityBuilder vendorUploadingImageBuilder = modelBuilder.entity("VendorUploadingImage");
        vendorUploadingImageBuilder.id(5, 8532257966236016332L).lastPropertyId(7, 8487169676757598051L);
        vendorUploadingImageBuilder.property("vendorCode", 9).id(1, 8500607052650265147L);
        vendorUploadingImageBuilder.property("uriString", 9).id(2, 5881488826979378462L);
        vendorUploadingImageBuilder.property("path", 9).id(3, 1546538391265187233L);
        vendorUploadingImageBuilder.property("percentage", 7).id(4, 9186188383821325081L)
            .flags(4);
        vendorUploadingImageBuilder.property("status", 5).id(5, 6027700748466482311L)
            .flags(4);
        vendorUploadingImageBuilder.property("updatedAt", 6).id(6, 5934702053008921191L)
            .flags(4);
        // Declared last yet given property id 7, the highest, so this is the pair lastPropertyId
        // repeats.
        vendorUploadingImageBuilder.property("id", 6).id(7, 8487169676757598051L)
            .flags(5); //PRIMARY_KEY
        vendorUploadingImageBuilder.entityDone();


        ModelBuilder.EntityBuilder socialMyFollowingBuilder = modelBuilder.entity("SocialMyFollowing");
        socialMyFollowingBuilder.id(4, 152132019662504138L).lastPropertyId(4, 8628861797204802997L);
        // username carries index id 1, the lowest index id in the model.
        socialMyFollowingBuilder.property("username", 9).id(1, 7504466164693489059L)
            .flags(2048)
            .indexId(1, 631848534006494416L);
        socialMyFollowingBuilder.property("followStatus", 1).id(2, 39582166559414257L)
            .flags(2);
        socialMyFollowingBuilder.property("updatedAt", 6).id(3, 7981938977788344604L)
            .flags(4);
        socialMyFollowingBuilder.property("id", 6).id(4, 8628861797204802997L)
            .flags(5); //PRIMARY_KEY
        socialMyFollowingBuilder.entityDone();

        ModelBuilder.EntityBuilder zooketSearchQueryBuilder = modelBuilder.entity("ZooketSearchQuery");
        // Only two properties, ids 1 and 2; lastPropertyId points at query, the second.
        zooketSearchQueryBuilder.id(11, 8268912711900016813L).lastPropertyId(2, 4742482415620289343L);
        zooketSearchQueryBuilder.property("id", 6).id(1, 6371452686540541195L)
            .flags(5); //PRIMARY_KEY
        zooketSearchQueryBuilder.property("query", 9).id(2, 4742482415620289343L);
        zooketSearchQueryBuilder.entityDone();

        // build() turns everything declared above into the byte array that builder() passes to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
