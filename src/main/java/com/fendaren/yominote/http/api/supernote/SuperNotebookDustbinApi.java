/*
 * Names the endpoint that lists notes in the recycle bin; it has no fields or parameters.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/***
 * 获取回收站中的超级笔记列表
 * */
public class SuperNotebookDustbinApi extends BaseApi {

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/recycleBin/list";
    }


}
