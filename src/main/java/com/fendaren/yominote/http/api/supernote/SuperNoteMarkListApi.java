/*
 * Names the endpoint that lists marked notes; with no fields, every instance shares one cache key.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/***
 * 获取标记的超级笔记列表
 * */
public class SuperNoteMarkListApi extends BaseApi {

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/overview/list/mark";
    }


}
