/*
 * Describes a fuzzy search over notes. The keyword passed to the constructor is its only field, so
 * it alone tells apart the cache keys HttpCacheManager builds for searches. Result carries the
 * same note summary fields as NoteInfoData, filled from JSON and exposed through getters only.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

/**
 * 超能笔本搜索
 * */
public class SuperNoteBookSearchApi extends BaseApi {

    /**
     * 模糊查询搜索内容
     * */
    private final String like;


    public SuperNoteBookSearchApi(String like) {
        this.like = like;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/search/simple";
    }


    public static class Result implements Serializable{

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

}
