/*
 * Describes one item of a folder listing, which is either a folder or a file. The folder fields
 * and file fields default to -1 until parsed values replace them.
 */
package com.fendaren.yominote.http.api.dir;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileDirBean implements Serializable {
    /**
     * A discriminator read through getItemType; MoveFileDirPostApi.Request uses 0 for a folder and
     * 1 for a file.
     */
    private long isType = -1L;
    @SerializedName("typeId")
    private long typeId = -1L;
    private String typeName;
    @SerializedName("fileType")
    private int fileType = -1;
    @SerializedName("fileId")
    private long fileId = -1L;
    private String fileName;

    public long getLogicId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public long getItemType() {
        return isType;
    }

    public long getDirId() {
        return typeId;
    }

    public String getDirName() {
        return typeName;
    }

    /**
     * Builds JSON-shaped text by plain concatenation, so a null name appears as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"isType\":" + isType +
                ",\"typeId\":" + typeId +
                ",\"typeName\":\"" + typeName + '\"' +
                ",\"fileId\":" + fileId +
                ",\"fileName\":\"" + fileName + '\"' +
                ",\"fileType\":" + fileType +
                '}';
    }
}
