/*
 * Holds one book entry as listed inside a note directory. Only its id and name have getters, while
 * all seven fields appear in toString.
 */
package com.fendaren.yominote.http.api.notesort;

import java.io.Serializable;

public class Book implements Serializable {
    private int id;
    private String name;
    private int noteNum;
    private String remarks;
    private String size;
    private int source;

    private String updateTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Builds a JSON-shaped string by hand: numbers go in bare and strings go inside quotes, so
        // a null name prints as "name":"null".
        return "{" +
                "\"id\":" + id +
                ",\"name\":\"" + name + '\"' +
                ",\"noteNum\":" + noteNum +
                ",\"remarks\":\"" + remarks + '\"' +
                ",\"size\":\"" + size + '\"' +
                ",\"source\":" + source +
                ",\"updateTime\":\"" + updateTime + '\"' +
                '}';
    }
}
