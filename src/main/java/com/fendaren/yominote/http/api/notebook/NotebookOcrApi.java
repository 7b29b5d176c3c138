/*
 * Handwriting recognition request built from pen dots. The constructor takes the caller's
 * application key, MAC address, view size and dot list, and fills the remaining recognition
 * settings itself. None of the fields carries HttpIgnore, so all of them are sent. The reply maps
 * to Result, which carries a code, a data string and a message.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

public class NotebookOcrApi extends BaseApi {

    private final String scriptType;
    private final String languages;
    private final int xDPI;
    private final int yDPI;
    private final String applicationKey;
    private final String macAddress;
    private final int viewSizeWidth;
    private final int viewSizeHeight;
    private final List<RequestDot> penData;

    public NotebookOcrApi(String applicationKey, String macAddress, int viewSizeWidth, int viewSizeHeight, List<RequestDot> penData) {
        // Script type, language and both DPI values are set here rather than taken from the
        // caller, so every instance sends the same settings; changing them means editing this
        // constructor.
        this.scriptType = "Text";
        this.languages = "zh_CN";
        this.xDPI = 20;
        this.yDPI = 20;
        this.applicationKey = applicationKey;
        this.macAddress = macAddress;
        this.viewSizeWidth = viewSizeWidth;
        this.viewSizeHeight = viewSizeHeight;
        this.penData = penData;
    }

    @Override
    public String getApi() {
        return "";
    }


    /**
     * One pen point, with both coordinates held as strings and no getters; its values only leave
     * the object when the request is serialized.
     */
    public static class RequestDot implements Serializable {

        private String x;
        private String y;

        public RequestDot(String x, String y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class Result implements Serializable {
        int code;
        String data;
        String message;

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }
    }
}
