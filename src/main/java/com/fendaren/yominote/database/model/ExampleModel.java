/*
 * An ObjectBox entity with an id, two strings, a version number, a field preset to a default text,
 * and a private phone that only a getter exposes. toString prints all six fields as JSON-style
 * text.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.annotation.Entity;

@Entity
public class ExampleModel {
    public long id;

    // 姓名，年龄
    public String name;
    public String nianling;
    public int version;
    public String updateStr = "这个是更新的字段.默认值";

    private String phone;

    public ExampleModel() {
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {

        // Only the numeric fields print without quotes, and a null string prints as null inside
        // quotes.
        return "{" +
                "\"id\":" + id +
                ",\"name\":\"" + name + "\"" +
                ",\"nianling\":\"" + nianling + "\""  +

                ",\"phone\":\"" + phone + "\""  +

                ",\"version\":" + version +
                ",\"updateStr\":\"" + updateStr + "\""  +
                '}';
    }
}
