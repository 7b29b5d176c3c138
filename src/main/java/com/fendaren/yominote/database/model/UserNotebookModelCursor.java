/*
 * Writes UserNotebookModel objects into the store. put reads each field through its getter and
 * pairs it with its property id from UserNotebookModel_. It hands them all to collect313311 and
 * writes the returned id into _id.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserNotebookModelCursor extends Cursor<UserNotebookModel> {
    private final static UserNotebookModel_.UserNotebookModelIdGetter idGetter = UserNotebookModel_.idGetter;

    private final static int bookIdId = UserNotebookModel_.bookIdProperty.id;
    private static final int bookIdLogicId = UserNotebookModel_.bookIdLogicProperty.id;
    private final static int logicBookNameId = UserNotebookModel_.logicBookNameProperty.id;
    private final static int coverImgUrlId = UserNotebookModel_.coverImgUrlProperty.id;
    private final static int updateTimeId = UserNotebookModel_.updateTimeProperty.id;
    /**
     * stateId is declared last, but its property id, 5, falls between logicBookName's 4 and
     * coverImgUrl's 6. The write goes by property id, not by declaration order.
     */
    private static final int stateId = UserNotebookModel_.stateProperty.id;

    public UserNotebookModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserNotebookModel_.instance, boxStore);
    }

    @Override
    public long getId(UserNotebookModel entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(UserNotebookModel entity) {
        String logicBookName = entity.getLogicBookName();
        // A null string gets id 0, so its value is left out and the property stays unset. All
        // three strings follow this rule.
        int logicBookNameId = logicBookName != null ? UserNotebookModelCursor.logicBookNameId : 0;
        String coverImgUrl = entity.getCoverImgUrl();
        int coverImgUrlId = coverImgUrl != null ? UserNotebookModelCursor.coverImgUrlId : 0;
        String updateTime = entity.getUpdateTime();
        int updateTimeId = updateTime != null ? UserNotebookModelCursor.updateTimeId : 0;

        // The three strings fill the first three pairs. bookId, bookIdLogic and state follow with
        // their real ids, and state is sent as 1L or 0L. For example, bookId 9 and state true are
        // sent as 9 and 1L.
        long id = collect313311(this.cursor, entity._id, 3,
                logicBookNameId, logicBookName, coverImgUrlId, coverImgUrl, updateTimeId, updateTime, 0, null,
                bookIdId, entity.getBookId(), bookIdLogicId, entity.getBookIdLogic(), stateId, entity.isState() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity._id = id;
        return id;
    }

    static final class UserNotebookModelCursorFactory implements CursorFactory<UserNotebookModel> {
        @Override
        public Cursor<UserNotebookModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserNotebookModelCursor(tx, cursor, boxStore);
        }
    }
}
