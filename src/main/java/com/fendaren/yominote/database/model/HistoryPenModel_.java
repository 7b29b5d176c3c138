/*
 * Metadata ObjectBox needs for HistoryPenModel: the entity class, a factory that produces
 * HistoryPenModelCursor, an id getter that reads _id, and one Property per field.
 * HistoryPenModelCursor copies the ids of penNameProperty, penMacProperty and
 * lastConnectDateProperty into its static fields. Changing an id here therefore changes where put
 * writes that value.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * @Description: 一些属性和方法
 */
public final class HistoryPenModel_ implements EntityInfo<HistoryPenModel> {

    public static final Class<HistoryPenModel> entityClass = HistoryPenModel.class;


    public static final CursorFactory<HistoryPenModel> cursorFactory = new HistoryPenModelCursor.HistoryPenModelCursorFactory();
    static final HistoryPenModelIdGetter idGetter = new HistoryPenModelIdGetter();

    /**
     * This must stay above the Property fields. Static fields initialize in source order, and each
     * Property is built with this instance.
     */
    public static final HistoryPenModel_ instance = new HistoryPenModel_();

    //属性主键
    public static final Property<HistoryPenModel> idProperty = new Property<>(instance, 0, 1, long.class, "_id", true, "_id");

    //属性 笔的名字
    public static final Property<HistoryPenModel> penNameProperty = new Property<>(instance, 1, 2, String.class, "penName");

    //属性 mac地址
    public static final Property<HistoryPenModel> penMacProperty = new Property<>(instance, 2, 3, String.class, "penMac");

    /**
     * The cursor stores this Date as a long of milliseconds.
     */
    public static final Property<HistoryPenModel> lastConnectDateProperty = new Property<>(instance, 3, 4, Date.class, "lastConnectDate");

    //所有属性
    public static final Property<HistoryPenModel>[] allProperties = new Property[]{
            idProperty,
            penNameProperty,
            penMacProperty,
            lastConnectDateProperty
    };

    /**
     * primaryKey is a second reference to idProperty; getIdProperty returns idProperty directly.
     */
    public static final Property<HistoryPenModel> primaryKey = idProperty;


    @Override
    public Property<HistoryPenModel>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<HistoryPenModel> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<HistoryPenModel> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<HistoryPenModel> getIdProperty() {
        return idProperty;
    }

    @Override
    public String getEntityName() {
        return "HistoryPenModel";
    }

    @Override
    public Class<HistoryPenModel> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return "HistoryPenModel";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    static final class HistoryPenModelIdGetter implements IdGetter<HistoryPenModel> {
        @Override
        public long getId(HistoryPenModel object) {
            return object._id;
        }
    }

}
