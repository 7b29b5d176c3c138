/*
 * Renames one notebook. The constructor stores the id and the new name as fields, then passes both
 * to doPost.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/***
 * 对超级笔记本重命名
 * */
public class SuperNotebookRenameApi extends BaseApi {

    private final long id;
    private final String name;

    public SuperNotebookRenameApi(long id,String name) {
        this.id=id;
        this.name=name;
        doPost(id,name);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/book/update/name";
    }

}
