/*
 * Entity for one search: the search text, a business type such as the TYPE constants, and a date.
 * The fields are package-private, so SearchHistoryModelCursor, which is in the same package, reads
 * them directly.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class SearchHistoryModel {

    public final static int TYPE_SUPER_NOTE_BOOK = 1;//超级笔记本

    public final static int TYPE_SUPER_NOTE_LABEL = 2;//超级笔记标签

    public final static int TYPE_NOTE_BOOK = 3;//普通笔记本

    long _id;

    String searchContent;

    int businessType;

    Date date;

    public SearchHistoryModel() {
    }

    /**
     * date is set to the moment the object is constructed, not the moment it is saved.
     */
    public SearchHistoryModel(String searchContent, int businessType) {
        this.searchContent = searchContent;
        this.businessType = businessType;
        this.date = new Date();
    }

    public String getSearchContent() {
        return searchContent;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from _id, searchContent and businessType; date is left out.
        return "{" +
                "\"_id\":" + _id +
                ",\"searchContent\":\"" + searchContent + '\"' +
                ",\"businessType\":" + businessType +
                '}';
    }
}
