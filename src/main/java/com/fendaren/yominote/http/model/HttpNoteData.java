/*
 * Adds a download path to the envelope; getDownPath returns the dwonPath field.
 */
package com.fendaren.yominote.http.model;

/**
 * 返回下载文件的地址
 * */
public class HttpNoteData<T> extends HttpData<T> {

    private String downPath;
    private String dwonPath;

    public String getDownPath() {
        return dwonPath;
    }
}
