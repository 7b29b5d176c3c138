/*
 * Paged query for a notebook's page images. bookId, page and pageSize carry no HttpIgnore, so all
 * three are sent as request parameters. The reply maps to Result, a wrapper that holds a list of
 * Record entries.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

public class NoteDataForPageApi extends BaseApi {

    private long bookId;

    private int page;

    private int pageSize;

    public NoteDataForPageApi(long bookId, int page, int pageSize) {
        this.bookId = bookId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/pageimg/getNoteForH5DataForPage";
    }

    /**
     * Wrapper for the paged reply: callers can read current, pages, records and total through
     * getters, while size has no getter and stays inside the object.
     */
    public static class Result implements Serializable {
        private long current;

        private List<Record> records;

        private int size;
        private int pages;
        private int total;

        public long getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<Record> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * One stored page image: only imgStr and pageNum have getters, and the ids and the create and
     * update fields stay inside the object.
     */
    public static class Record implements Serializable {
        private long bookId;

        private int pageNum;

        private long id;

        private String imgStr;

        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;

        public String getImgStr() {
            return imgStr;
        }

        public int getPageNum() {
            return pageNum;
        }
    }
}
