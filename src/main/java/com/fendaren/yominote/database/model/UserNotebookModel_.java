/*
 * Metadata ObjectBox uses for UserNotebookModel: the class, the cursor factory, the id getter and
 * a Property for each of the seven fields. UserNotebookModelCursor copies the property ids into
 * static fields for put. The store reads the rest through the getters below.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserNotebookModel_ implements EntityInfo<UserNotebookModel> {
    public static final Class<UserNotebookModel> entityClass = UserNotebookModel.class;

    public static final CursorFactory<UserNotebookModel> cursorFactory = new UserNotebookModelCursor.UserNotebookModelCursorFactory();
    static final UserNotebookModelIdGetter idGetter = new UserNotebookModelIdGetter();

    /**
     * This is placed before the Property fields, each of which is built with this instance. Static
     * fields initialize top to bottom.
     */
    public static final UserNotebookModel_ instance = new UserNotebookModel_();

    //笔记本主键id
    public static final Property<UserNotebookModel> idProperty = new Property<>(instance, 0, 1, long.class, "_id", true, "_id");

    public static final Property<UserNotebookModel> bookIdProperty = new Property<>(instance, 1, 2, long.class, "bookId");

    public static final Property<UserNotebookModel> bookIdLogicProperty = new Property<>(instance, 2, 3, long.class, "bookIdLogic");

    //笔记本名称
    public static final Property<UserNotebookModel> logicBookNameProperty = new Property<>(instance, 3, 4, String.class, "logicBookName");

    //笔记本图片url
    public static final Property<UserNotebookModel> coverImgUrlProperty = new Property<>(instance, 4, 6, String.class, "coverImgUrl");

    //笔记本最后修改时间
    public static final Property<UserNotebookModel> updateTimeProperty = new Property<>(instance, 5, 7, String.class, "updateTime");

    /**
     * This property is at position 6, last in allProperties, but has property id 5. So state is
     * written under 5, while coverImgUrl and updateTime use 6 and 7.
     */
    public static final Property<UserNotebookModel> stateProperty = new Property<>(instance, 6, 5, boolean.class, "state");

    //所有属性
    public static final Property<UserNotebookModel>[] allProperties = new Property[]{
            idProperty,
            bookIdProperty,
            bookIdLogicProperty,
            logicBookNameProperty,
            coverImgUrlProperty,
            updateTimeProperty,
            stateProperty,
    };

    public static final Property<UserNotebookModel> primaryKey = idProperty;


    @Override
    public Property<UserNotebookModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<UserNotebookModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<UserNotebookModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<UserNotebookModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getEntityName() {
        return "UserNotebookModel";
    }

    @Override
    public Class<UserNotebookModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "UserNotebookModel";
    }

    @Override
    public int getEntityId() {
        // Fixed entity id reported for this type. It is distinct from the 4 to 7 returned by the
        // other entity classes.
        return 8;
    }

    static final class UserNotebookModelIdGetter implements IdGetter<UserNotebookModel> {
        @Override
        public long getId(UserNotebookModel object) {
            return object._id;
        }
    }
}
