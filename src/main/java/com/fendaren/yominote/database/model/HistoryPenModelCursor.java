/*
 * Writes HistoryPenModel objects into the store. put reads the three fields through their getters
 * and pairs each with its property id from HistoryPenModel_. It hands them to the library's
 * collect313311 together with unused pairs that carry id 0, then stores the returned id into _id.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class HistoryPenModelCursor extends Cursor<HistoryPenModel> {
    private final static HistoryPenModel_.HistoryPenModelIdGetter idGetter = HistoryPenModel_.idGetter;

    private final static int penNameId = HistoryPenModel_.penNameProperty.id;
    private final static int penMacId = HistoryPenModel_.penMacProperty.id;
    private final static int lastConnectDateId = HistoryPenModel_.lastConnectDateProperty.id;

    public HistoryPenModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryPenModel_.instance, boxStore);
    }

    @Override
    public long getId(HistoryPenModel entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(HistoryPenModel entity) {
        String penName = entity.getPenName();
        // A null name or MAC gets id 0, so its value is left out and the property stays unset.
        int penNameId = penName != null ? HistoryPenModelCursor.penNameId : 0;
        String penMac = entity.getPenMac();
        int penMacId = penMac != null ? HistoryPenModelCursor.penMacId : 0;
        Date lastConnectDate = entity.getLastConnectDate();
        int lastConnectDateId = lastConnectDate != null ? HistoryPenModelCursor.lastConnectDateId : 0;

        // The date is sent as epoch milliseconds from getTime. When it is null, both its id and
        // its value are 0, so getTime is never called on null. Every pair after it has id 0 and
        // carries nothing.
        long id = collect313311(this.cursor, entity._id, 3,
                penNameId, penName, penMacId, penMac, 0, null, 0, null,
                lastConnectDateId, lastConnectDateId != 0 ? lastConnectDate.getTime() : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity._id = id;
        return id;
    }

    static final class HistoryPenModelCursorFactory implements CursorFactory<HistoryPenModel> {
        @Override
        public Cursor<HistoryPenModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HistoryPenModelCursor(tx, cursor, boxStore);
        }
    }
}
