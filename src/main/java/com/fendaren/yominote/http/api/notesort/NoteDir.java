/*
 * Describes one node of a nested directory tree. Each node holds its books and a list of child
 * nodes of the same type, so a whole tree arrives as one object graph. Only the books, children,
 * id and type name have getters.
 */
package com.fendaren.yominote.http.api.notesort;

import java.io.Serializable;
import java.util.List;

public class NoteDir implements Serializable {
    private List<Book> bookList;
    private List<NoteDir> children;
    private int genre;
    private int id;
    private int key;
    private int parentID;
    private String target;
    private String title;
    private int todayScore;
    private String typeName;
    private long yesterdayScore;

    public List<Book> getBookList() {
        return bookList;
    }

    public List<NoteDir> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        // Builds JSON-shaped text recursively: bookList and children print through List.toString,
        // which calls each element's toString. Nested dirs and books therefore come out as
        // bracketed arrays, and a null list prints as a bare null.
        return "{" +
                "\"bookList\":" + bookList +
                ",\"children\":" + children +
                ",\"genre\":" + genre +
                ",\"id\":" + id +
                ",\"key\":" + key +
                ",\"parentID\":" + parentID +
                ",\"target\":\"" + target + '\"' +
                ",\"title\":\"" + title + '\"' +
                ",\"todayScore\":" + todayScore +
                ",\"typeName\":\"" + typeName + '\"' +
                ",\"yesterdayScore\":" + yesterdayScore +
                '}';
    }
}
