/*
 * Entity for a super notebook: a bookId, a name, a noteNumb text, an int source and the isHomeShow
 * flag, with _id as the primary key. All fields are public, and SuperNotebookModelCursor reads
 * them directly.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.annotation.Entity;

@Entity
public class SuperNotebookModel {
    public long _id;

    public long bookId;

    public String name;

    public String noteNumb;

    public int source;

    public boolean isHomeShow;

    public SuperNotebookModel() {
    }

    /**
     * isHomeShow starts false and _id starts at 0, so put inserts a new object.
     */
    public SuperNotebookModel(long bookId, String name, String noteNumb, int source) {
        this.bookId = bookId;
        this.name = name;
        this.noteNumb = noteNumb;
        this.source = source;
    }

    @Override
    public String toString() {
        return "{" +
                "\"_id\":" + _id +
                ",\"bookId\":" + bookId +
                ",\"name\":\"" + name + '\"' +
                ",\"noteNumb\":\"" + noteNumb + '\"' +
                ",\"source\":" + source +
                ",\"isHomeShow\":" + isHomeShow +
                '}';
    }
}
