/*
 * Builds the ObjectBox model for eight entities and a BoxStoreBuilder that uses it.
 * buildModelBytes first records the model's last entity, index and relation ids. It then calls
 * each define method to add one entity with its properties and serializes the result. buildModel
 * wraps those bytes in a builder and registers an entity info object for each of the eight
 * entities. Every entity, property, index and relation carries a small local id paired with a long
 * uid, and each last-id value repeats the highest pair declared, so a schema change must update
 * the define method and buildModelBytes together.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * 用于定义 ObjectBox 数据模型及创建 BoxStoreBuilder
 */
public class EntitySchema {

    /**
     * Each property call passes a field name and a type code, and id(local, uid) gives the
     * property its identity in the store, as entity.id does for the entity, so these pairs must
     * stay fixed once data has been stored.
     */
    private static void defineCacheDotModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("CacheDotModel");
        // lastPropertyId(20, ...) repeats the id and uid given to _id below, the highest property
        // id here; a new property would take id 21 and this value would move with it.
        entity.id(1, 2621203505504207861L).lastPropertyId(20, 6123839521121335226L);
        entity.flags(1);
        entity.property("penColor", 9).id(1, 2227263211036386505L);
        entity.property("penSize", 7).id(2, 1756217247106717840L);
        entity.property("logicBookId", 6).id(3, 6584488471716986435L);
        entity.property("linewidth", 9).id(4, 9137121575602833616L);
        entity.property("x", 5).id(5, 387325002396554812L);
        entity.property("y", 5).id(6, 1259597648815615631L);
        entity.property("fx", 5).id(7, 1273762208327110323L);
        entity.property("fy", 5).id(8, 1241572266891665107L);
        entity.property("counter", 5).id(9, 2526024836434200806L);
        entity.property("sectionID", 5).id(10, 1423727222586844603L);
        entity.property("ownerID", 5).id(11, 1912422278722614414L);
        entity.property("bookID", 5).id(12, 2177881937483457815L);
        entity.property("pageID", 5).id(13, 747060439522906272L);
        entity.property("timelong", 6).id(14, 794305254433555510L);
        entity.property("force", 5).id(15, 7269655963499161145L);
        entity.property("angle", 5).id(16, 6072708293268409956L);
        entity.property("type", 5).id(17, 8690657377281070335L);
        entity.property("ab_x", 7).id(18, 3347221525218122323L);
        entity.property("ab_y", 7).id(19, 1097545102119646907L);
        // Each entity in this model gives flags(1) to exactly one property, its _id (id in
        // ExampleModel).
        entity.property("_id", 6).id(20, 6123839521121335226L).flags(1);
        entity.entityDone();
    }

    private static void defineCacheNoteModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("CacheNoteModel");
        // The relation below points to entity id 1 with uid 2621203505504207861, the pair given to
        // CacheDotModel, so that entity must keep them.
        entity.id(2, 562652193984500661L).lastPropertyId(5, 7841918221648875725L);
        entity.flags(1);
        entity.property("_id", 6).id(1, 1891030707525003296L).flags(1);
        entity.property("bookId", 6).id(2, 3078727432292001011L);
        entity.property("logicBookId", 6).id(3, 735811156299069372L);
        entity.property("imgUrl", 9).id(4, 1250054911484910031L);
        entity.property("pageIndex", 6).id(5, 7841918221648875725L);
        // dots is relation id 1 with its own uid, and buildModelBytes repeats this pair as
        // lastRelationId, since it is the only relation in the model.
        entity.relation("dots", 1, 2299203227955620613L, 1, 2621203505504207861L);
        entity.entityDone();
    }

    /**
     * Same 20 property names, type codes and local ids as CacheDotModel, but with its own entity
     * and property uids, so the two are separate entities and can change independently.
     */
    private static void defineDotModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("DotModel");
        entity.id(3, 2328347491139103505L).lastPropertyId(20, 4569236664470436808L);
        entity.flags(1);
        entity.property("penColor", 9).id(1, 7652755839942264628L);
        entity.property("penSize", 7).id(2, 4024676092641793079L);
        entity.property("logicBookId", 6).id(3, 6138717275557173224L);
        entity.property("linewidth", 9).id(4, 567653622004189709L);
        entity.property("x", 5).id(5, 862076469270460580L);
        entity.property("y", 5).id(6, 6011832246313569352L);
        entity.property("fx", 5).id(7, 3749699831155456962L);
        entity.property("fy", 5).id(8, 8470436354351569930L);
        entity.property("counter", 5).id(9, 792847660227338778L);
        entity.property("sectionID", 5).id(10, 2303525526613964870L);
        entity.property("ownerID", 5).id(11, 1679644440174545646L);
        entity.property("bookID", 5).id(12, 1941104051496240745L);
        entity.property("pageID", 5).id(13, 7035278521429771957L);
        entity.property("timelong", 6).id(14, 5969798063072639135L);
        entity.property("force", 5).id(15, 912223786481537381L);
        entity.property("angle", 5).id(16, 2263543525550057400L);
        entity.property("type", 5).id(17, 3165574814754156313L);
        entity.property("ab_x", 7).id(18, 5748941188201435078L);
        entity.property("ab_y", 7).id(19, 5203877546276777716L);
        entity.property("_id", 6).id(20, 4569236664470436808L).flags(1);
        entity.entityDone();
    }

    private static void defineExampleModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("ExampleModel");
        entity.id(4, 5786636146845350322L).lastPropertyId(5, 886163000534619996L);
        entity.flags(1);
        entity.property("id", 6).id(1, 3868679407274092868L).flags(1);
        // name gets flags(2048) and index id 1; the higher index id 2 belongs to
        // UserNotebookModel.bookId, which is why lastIndexId is 2.
        entity.property("name", 9).id(2, 8872705428565562840L).flags(2048).indexId(1, 2521546893275871917L);
        entity.property("age", 9).secondaryName("nianling").id(3, 2463870522002126437L);
        entity.property("phone", 9).id(4, 145368841732728773L);
        entity.property("updateStr", 9).id(5, 886163000534619996L);
        entity.entityDone();
    }

    private static void defineHistoryPenModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("HistoryPenModel");
        // lastPropertyId 4 is the pair of lastConnectDate, the highest property id here.
        entity.id(5, 2866217569892358997L).lastPropertyId(4, 5132021332676531916L);
        entity.property("_id", 6).id(1, 3147778386820589130L).flags(1);
        entity.property("penName", 9).id(2, 5673022844330512107L);
        entity.property("penMac", 9).id(3, 8823313746076160923L);
        entity.property("lastConnectDate", 10).id(4, 5132021332676531916L);
        entity.entityDone();
    }

    private static void defineSearchHistoryModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("SearchHistoryModel");
        entity.id(6, 8530001473654213234L).lastPropertyId(4, 9167347586240446055L);
        entity.flags(1);
        entity.property("_id", 6).id(1, 2379721062941541511L).flags(1);
        entity.property("searchContent", 9).id(2, 7995806554482162666L);
        entity.property("businessType", 5).id(3, 4604449023390198927L);
        entity.property("date", 10).id(4, 9167347586240446055L);
        entity.entityDone();
    }

    private static void defineSuperNotebookModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("SuperNotebookModel");
        entity.id(7, 925770311944538866L).lastPropertyId(6, 7661794162359547812L);
        entity.flags(1);
        entity.property("_id", 6).id(1, 5151021249627585468L).flags(1);
        entity.property("bookId", 6).id(2, 6921011166007931001L);
        entity.property("name", 9).id(3, 1338645059427073905L);
        entity.property("noteNumb", 9).id(4, 6367182051142855286L);
        entity.property("source", 5).id(5, 397165116409677521L);
        entity.property("isHomeShow", 1).id(6, 7661794162359547812L);
        entity.entityDone();
    }

    private static void defineUserNotebookModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("UserNotebookModel");
        // lastPropertyId comes from updateTime (id 7), not from the last declared property: state
        // keeps id 5 though declared after ids 6 and 7, so declaration order does not follow id
        // order and ids must not be renumbered.
        entity.id(8, 4488391207689814692L).lastPropertyId(7, 4811066528427735454L);
        entity.flags(1);
        entity.property("_id", 6).id(1, 4842719827581541227L).flags(1);
        // bookId has flags(8) and index id 2, the highest index id, repeated as lastIndexId in
        // buildModelBytes.
        entity.property("bookId", 6).id(2, 8262654657765816885L).flags(8).indexId(2, 3485811201913934964L);
        entity.property("bookIdLogic", 6).id(3, 9046856840229782967L);
        entity.property("logicBookName", 9).id(4, 2792133396752509841L);
        entity.property("coverImgUrl", 9).id(6, 1203183787490720047L);
        entity.property("updateTime", 9).id(7, 4811066528427735454L);
        entity.property("state", 1).id(5, 6460769162592893354L);
        entity.entityDone();
    }

    /**
     * Returns the builder without building it; the entity info registered here must cover the same
     * eight entities that buildModelBytes defines.
     */
    public static BoxStoreBuilder buildModel() {
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModelBytes());
        builder.entity(CacheDotModel_.INSTANCE);
        builder.entity(CacheNoteModel_.INSTANCE);
        builder.entity(DotModel_.INSTANCE);
        builder.entity(ExampleModel_.__INSTANCE);
        builder.entity(HistoryPenModel_.instance);
        builder.entity(SearchHistoryModel_.instance);
        builder.entity(SuperNotebookModel_.instance);
        builder.entity(UserNotebookModel_.instance);
        return builder;
    }

    /**
     * The three last-id calls record the highest pairs declared below: entity 8 is
     * UserNotebookModel, index 2 is its bookId index, relation 1 is CacheNoteModel.dots.
     */
    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(8, 4488391207689814692L);
        modelBuilder.lastIndexId(2, 3485811201913934964L);
        modelBuilder.lastRelationId(1, 2299203227955620613L);
        defineCacheDotModel(modelBuilder);
        defineCacheNoteModel(modelBuilder);
        defineDotModel(modelBuilder);
        defineExampleModel(modelBuilder);
        defineHistoryPenModel(modelBuilder);
        defineSearchHistoryModel(modelBuilder);
        defineSuperNotebookModel(modelBuilder);
        defineUserNotebookModel(modelBuilder);
        // build() serializes the collected definitions into the byte array that BoxStoreBuilder
        // takes.
        return modelBuilder.build();
    }
}
