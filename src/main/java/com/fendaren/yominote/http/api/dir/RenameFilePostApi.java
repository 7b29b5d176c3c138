/*
 * Renames a file through type/update/fileName. The constructor takes fileId, fileName and userId,
 * but passes them to doPost as userId, fileId, fileName.
 */
package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

public class RenameFilePostApi extends BaseApi {
    private final long userId;
    private final long fileId;
    private final String fileName;

    public RenameFilePostApi(long fileId, String fileName, long userId) {
        this.userId = userId;
        this.fileId = fileId;
        this.fileName = fileName;
        doPost(userId, fileId, fileName);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/update/fileName";
    }
}
