/*
 * Writes SearchHistoryModel objects to the store. It reads the package-private fields, pairs each
 * with its property id from SearchHistoryModel_ and passes them to collect313311. The id the store
 * returns is written into _id.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class SearchHistoryModelCursor extends Cursor<SearchHistoryModel> {
    private final static SearchHistoryModel_.SearchHistoryModelIdGetter idGetter = SearchHistoryModel_.idGetter;

    private final static int searchContentId = SearchHistoryModel_.searchContentProperty.id;
    private static final int businessTypeId = SearchHistoryModel_.businessTypeProperty.id;
    private static final int dateId = SearchHistoryModel_.dateProperty.id;

    public SearchHistoryModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryModel_.instance, boxStore);
    }

    @Override
    public long getId(SearchHistoryModel entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SearchHistoryModel entity) {
        String searchContent = entity.searchContent;
        // Null text or a null date gets id 0, so that value is left out and the property stays
        // unset.
        int searchContentId = searchContent != null ? SearchHistoryModelCursor.searchContentId : 0;
        Date date = entity.date;
        int dateId = date != null ? SearchHistoryModelCursor.dateId : 0;
        // businessType is always sent with its real id, because an int cannot be null. The date
        // goes as epoch milliseconds, with 0L when it is absent, so getTime is never called on
        // null. For example, a search of type 2 made at time t stores its text, t.getTime() and 2.
        long id = collect313311(this.cursor, entity._id, 3,
                searchContentId, searchContent, 0, null, 0, null, 0, null,
                dateId, dateId != 0 ? date.getTime() : 0L, SearchHistoryModelCursor.businessTypeId, entity.businessType, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity._id = id;
        return id;
    }

    static final class SearchHistoryModelCursorFactory implements CursorFactory<SearchHistoryModel> {
        @Override
        public Cursor<SearchHistoryModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryModelCursor(tx, cursor, boxStore);
        }
    }
}
