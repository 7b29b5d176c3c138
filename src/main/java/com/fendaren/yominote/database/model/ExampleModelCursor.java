/*
 * Writes ExampleModel objects into an ObjectBox store through the library's native cursor. The
 * property ids are read once from ExampleModel_ into static fields. put then passes each string
 * field with its id, or with 0 when the field is null, and copies the returned id back onto the
 * entity.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ExampleModelCursor extends Cursor<ExampleModel> {
  private final static ExampleModel_.ExampleModelIdGetter idGetter = ExampleModel_.idGetter;

  private final static int nameId = ExampleModel_.name.id;
  private final static int nianlingId = ExampleModel_.nianling.id;
  private final static int phoneId = ExampleModel_.phone.id;
  private final static int updateStrId = ExampleModel_.updateStr.id;

  public ExampleModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ExampleModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(ExampleModel entity) {
    return idGetter.getId(entity);
  }

  @Override
  public long put(ExampleModel entity) {
    String name = entity.name;
    // A property id of 0 leaves that value out of the write, so a null field stays unset instead
    // of being stored. The other three strings follow the same rule.
    int nameId = name != null ? ExampleModelCursor.nameId : 0;
    String nianling = entity.nianling;
    int nianlingId = nianling != null ? ExampleModelCursor.nianlingId : 0;
    String phone = entity.getPhone();
    int phoneId = phone != null ? ExampleModelCursor.phoneId : 0;
    String updateStr = entity.updateStr;
    int updateStrId = updateStr != null ? ExampleModelCursor.updateStrId : 0;

    long id = collect400000(this.cursor, entity.id, 3, nameId, name, nianlingId, nianling, phoneId, phone, updateStrId, updateStr);
    // Writing the id back makes a later put of the same object update that stored object rather
    // than insert a second one.
    entity.id = id;
    return id;
  }

  static final class Factory implements CursorFactory<ExampleModel> {
    @Override
    public Cursor<ExampleModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ExampleModelCursor(tx, cursor, boxStore);
    }
  }
}
