/*
 * Request with no parameters of its own that fetches OCR settings; the reply maps to Result.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

/**
 *  获取OCR识别信息
 */
public class NotebookOcrInfoApi extends BaseApi {
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/smartPen/penParams";
    }

    /**
     * Exposes key and url through getters; keyUser and keyURL are filled when the reply is parsed
     * but have no getters.
     */
    public static class Result implements Serializable {

        private String key;
        private String url;

        private String keyUser;
        private String keyURL;

        public String getKey() {
            return key;
        }

        public String getUrl() {
            return url;
        }
    }
}
