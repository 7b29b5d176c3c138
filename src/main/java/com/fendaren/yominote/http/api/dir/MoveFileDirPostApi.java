/*
 * Moves a set of folders and files into the folder typeId via type/move. Each moved item is a
 * Request built by ofDir or ofFile, and the target id plus the list go to doPost at construction.
 */
package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.annotation.HttpIgnore;

public class MoveFileDirPostApi extends BaseApi {
    @HttpIgnore
    private final long typeId;

    @HttpIgnore
    private final List<Request> typeResults;

    public MoveFileDirPostApi(long typeId, List<Request> typeResults) {
        this.typeId = typeId;
        this.typeResults = typeResults;
        doPost(typeId, typeResults);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/move";
    }

    /**
     * One moved item: isType 0 marks a folder and 1 marks a file, and the id fields for the other
     * kind hold -1.
     */
    public static class Request implements Serializable {
        private final int isType;
        private final long typeId;
        private final long fileId;
        private final int fileType;

        public Request(int isType, long typeId, int fileType, long fileId) {
            this.isType = isType;
            this.typeId = typeId;
            this.fileId = fileId;
            this.fileType = fileType;
        }

        public static Request ofDir(long typeId) {
            return new Request(0, typeId, -1, -1);
        }

        /**
         * For example, ofFile(3, 42) yields isType 1, typeId -1, fileType 3 and fileId 42.
         */
        public static Request ofFile(int fileType, long fileId) {
            return new Request(1, -1, fileType, fileId);
        }
    }
}
