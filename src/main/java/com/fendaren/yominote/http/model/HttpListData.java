/*
 * Types a response whose payload is a page of items with a total count, page index and page size;
 * ListBean's fields have no getters.
 */
package com.fendaren.yominote.http.model;

import java.util.List;

/**
 * @Description: 列表分页模型
 */
public class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    /** 列表 */
    public static class ListBean<T> {
        private int totalNumber;
        private int pageIndex;
        private int pageSize;
        private List<T> items;
    }

}
