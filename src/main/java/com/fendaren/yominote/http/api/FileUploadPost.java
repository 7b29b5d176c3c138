/*
 * Describes an upload request holding one File; Result lists the response fields.
 */
package com.fendaren.yominote.http.api;

import java.io.File;
import java.io.Serializable;

import lombok.Getter;

public class FileUploadPost extends BaseApi {
    private File file;

    public FileUploadPost(File file) {
        this.file = file;
    }

    @Override
    public String getApi() {
        return "hebccc-file/fileSystem/upload";
    }

    public static class Result implements Serializable {
        private String businessId;
        private String businessType;
        private String createBy;
        private String createTime;
        private String fileName;
        private String fileType;
        /**
         * Only fileUrl gets a Lombok getter; the other Result fields have no accessor in this
         * class.
         */
        @Getter
        private String fileUrl; //上传成功之后得到后台返回的文件url
        private int id;
        private String remark;
        private String source;
    }

}
