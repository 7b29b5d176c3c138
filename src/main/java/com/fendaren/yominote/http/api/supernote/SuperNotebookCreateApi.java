/*
 * Targets the notebook-creation endpoint, carrying the new notebook's name from the constructor as
 * its only field.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/***
 * 创建超级笔记本的API
 * */
public class SuperNotebookCreateApi extends BaseApi{

    private final String name;

    public SuperNotebookCreateApi(String name) {
        this.name=name;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/book/create";
    }


}
