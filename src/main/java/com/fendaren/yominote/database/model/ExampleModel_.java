/*
 * Describes the ExampleModel entity to ObjectBox: its class, the factory that builds
 * ExampleModelCursor, the id getter and one Property per stored field. ExampleModelCursor reads
 * the ids of these properties when it puts an object. The store calls the getters below to learn
 * the entity's properties, id property, names and entity id.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ExampleModel_ implements EntityInfo<ExampleModel> {

  public static final Class<ExampleModel> __entityClass = ExampleModel.class;

  public static final CursorFactory<ExampleModel> __cursorFactory = new ExampleModelCursor.Factory();
  static final ExampleModelIdGetter idGetter = new ExampleModelIdGetter();

  /**
   * This is declared before the properties because Java runs static initializers in source order.
   * Each Property below is built with this instance, which would still be null if it came later.
   */
  public static final ExampleModel_ __INSTANCE = new ExampleModel_();

  public static final Property<ExampleModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<ExampleModel> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  /**
   * The last argument gives the stored name, so the Java field nianling is kept under the name
   * age. name, phone and updateStr pass no such name.
   */
  public static final Property<ExampleModel> nianling = new Property<>(__INSTANCE, 2, 3, String.class, "nianling", false, "age");

  public static final Property<ExampleModel> phone = new Property<>(__INSTANCE, 3, 4, String.class, "phone");

  public static final Property<ExampleModel> updateStr = new Property<>(__INSTANCE, 4, 5, String.class, "updateStr");

  public static final Property<ExampleModel>[] __ALL_PROPERTIES = new Property[]{
    id,
    name,
    nianling,
    phone,
    updateStr
  };

  public static final Property<ExampleModel> __ID_PROPERTY = id;

  @SuppressWarnings("unchecked")
  @Override
  public Property<ExampleModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<ExampleModel> getCursorFactory() {
    return __cursorFactory;
  }

  @Override
  public IdGetter<ExampleModel> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<ExampleModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return "ExampleModel";
  }

  @Override
  public Class<ExampleModel> getEntityClass() {
    return __entityClass;
  }

  @Override
  public String getDbName() {
    return "ExampleModel";
  }

  @Override
  public int getEntityId() {
    return 4;
  }

  static final class ExampleModelIdGetter implements IdGetter<ExampleModel> {
    @Override
    public long getId(ExampleModel object) {
      return object.id;
    }
  }
}
