/*
 * Describes a request for one message whose Result getters never return null.
 */
package com.fendaren.yominote.http.api;

import java.io.Serializable;

import com.blankj.utilcode.util.StringUtils;

public class MsgApi extends BaseApi {

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/message/getOne";
    }

    public static class Result implements Serializable {
        private String content;
        private  long id;
        private  String  title;
        private String createTime;

        public String getContent() {
            if(StringUtils.isEmpty(content)){
                return "";
            }
            return content;
        }

        public String getTitle() {
            if(StringUtils.isEmpty(title)){
                // An empty or null title falls back to the content, and to "" when the content is
                // empty too; title null with content "Hi" gives "Hi".
                return getContent();
            }
            return title;
        }
    }
}
