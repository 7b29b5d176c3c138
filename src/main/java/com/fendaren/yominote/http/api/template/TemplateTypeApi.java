/*
 * Names the endpoint that returns template types. Result models one type: its id and name have
 * getters, while typeCode, remark and sort are parsed only.
 */
package com.fendaren.yominote.http.api.template;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

public class TemplateTypeApi extends BaseApi {

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/templateType/queryTemplateType";
    }

    public  class Result implements Serializable{

        private long id;
        private String typeCode;
        private String typeName;
        private String remark;
        private long sort;

        public long getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

    }

}
