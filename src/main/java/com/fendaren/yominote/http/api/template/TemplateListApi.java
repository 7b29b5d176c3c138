/*
 * Lists templates either by type id or by a fuzzy name, with one constructor for each; Result
 * models one template.
 */
package com.fendaren.yominote.http.api.template;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

/**
 * 模板列表
 * */
public class TemplateListApi extends BaseApi {

    /**
     *  typeId：模板类型Id；name：模糊查询
     *
     * */
    private long typeId;
    private String name;

    /**
     * Leaves name null, so only typeId carries a value.
     */
    public TemplateListApi(long typeId) {
        this.typeId = typeId;
    }

    /**
     * Leaves typeId at 0, and that 0 is still serialized into the cache key alongside name.
     */
    public TemplateListApi(String name) {
        this.name = name;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/template/list";
    }


    /**
     * Getters cover the cover image, id, overview and template name; typeCode and typeID are
     * parsed without getters.
     */
    public static class Result implements Serializable{

        private String coverImg;
        private String overview;
        private String templateName;
        private long id;
        private String typeCode;
        private long typeID;

        public String getCoverImg() {
            return coverImg;
        }

        public long getId() {
            return id;
        }

        public String getOverview() {
            return overview;
        }

        public String getTemplateName() {
            return templateName;
        }

    }

}
