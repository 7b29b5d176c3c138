/*
 * Holds one note's summary as parsed from JSON, exposing id, title, overview, source, mark and
 * update time through getters only. createTime, templateId, templateName and bookId are parsed but
 * have no getter.
 */
package com.fendaren.yominote.http.api.supernote;

import java.io.Serializable;

/**
 * 超能笔记基础信息
 * */
public class NoteInfoData implements Serializable {

    private Long id;
    private String title;
    private String createTime;
    private String updateTime;
    private String overview;
    private Integer templateId;
    private String templateName;
    /**
     * Stays 0 when the JSON has no mark key.
     */
    private int mark=0;
    private Integer source;
    private Integer bookId;

    public Long getId() {
        return id;
    }

    public int getMark() {
        return mark;
    }

    public String getOverview() {
        return overview;
    }

    public Integer getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
