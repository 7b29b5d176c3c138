/*
 * Writes SuperNotebookModel objects into the store. put reads the public fields and pairs each
 * with its property id from SuperNotebookModel_. It passes them to collect313311 and copies the
 * returned id into _id.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SuperNotebookModelCursor extends Cursor<SuperNotebookModel> {
    private final static SuperNotebookModel_.SuperNotebookModelIdGetter idGetter = SuperNotebookModel_.idGetter;

    private final static int bookIdId = SuperNotebookModel_.bookIdProperty.id;
    private final static int nameId = SuperNotebookModel_.nameProperty.id;
    private final static int noteNumbId = SuperNotebookModel_.noteNumbProperty.id;
    private static final int sourceId = SuperNotebookModel_.sourceProperty.id;
    private static final int isHomeShowId = SuperNotebookModel_.isHomeShowProperty.id;

    public SuperNotebookModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SuperNotebookModel_.instance, boxStore);
    }

    @Override
    public long getId(SuperNotebookModel entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SuperNotebookModel entity) {
        String name = entity.name;
        // Only the two strings can be null. A null one gets id 0, so its value is left out and the
        // property stays unset.
        int nameId = name != null ? SuperNotebookModelCursor.nameId : 0;
        String noteNumb = entity.noteNumb;
        int noteNumbId = noteNumb != null ? SuperNotebookModelCursor.noteNumbId : 0;

        // bookId, source and isHomeShow are primitives, so they are always sent with their real
        // ids; the boolean goes as 1L or 0L. For example, bookId 42, source 1 and isHomeShow true
        // are sent as 42, 1 and 1L. The remaining pairs carry id 0.
        long id = collect313311(this.cursor, entity._id, 3,
                nameId, name, noteNumbId, noteNumb, 0, null, 0, null,
                SuperNotebookModelCursor.bookIdId, entity.bookId, SuperNotebookModelCursor.sourceId, entity.source, SuperNotebookModelCursor.isHomeShowId, entity.isHomeShow ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity._id = id;
        return id;
    }

    static final class SuperNotebookModelCursorFactory implements CursorFactory<SuperNotebookModel> {
        @Override
        public Cursor<SuperNotebookModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SuperNotebookModelCursor(tx, cursor, boxStore);
        }
    }
}
