/*
 * Checks for an app update by sending the platform os and the current versionNo, both set through
 * chaining setters. Version models the reply with a download link, a force flag, update notes and
 * a version number.
 */
package com.fendaren.yominote.http.api.login;

import java.io.Serializable;

import com.hjq.http.config.IRequestApi;

public class VersionApi implements IRequestApi {
    private String os;
    private String versionNo;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/common/appVsersion";
    }

    public VersionApi setOs(String os) {
        this.os = os;
        return this;
    }

    public VersionApi setVersionNo(String versionNo) {
        this.versionNo = versionNo;
        return this;
    }

    public static class Version implements Serializable {
        private int id;
        private String osCode;
        /**
         * An integer flag read through getIsForce. The code here does not turn it into a boolean,
         * so callers decide which value means a forced update.
         */
        private int isForce;
        private String downloadUrl;
        private String versionNo;
        private String updateContent;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getIsForce() {
            return isForce;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getVersionNo() {
            return versionNo;
        }
    }
}
