/*
 * Requests a user profile from the gainUserByToken path as a JSON-bodied request, and UserInfo
 * holds the parsed reply. Gson maps the key typeId onto rootDirId and the key useTag onto
 * isUnregister. UserInfo also derives a display name, the WeChat binding state and the
 * registration state from raw fields. It carries an isNoUser flag that, unlike the other fields,
 * has a public setter.
 */
package com.fendaren.yominote.http.api.login;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

import com.blankj.utilcode.util.StringUtils;

/**
 * Unlike the BaseApi subclasses, this implements IRequestApi and IRequestType directly, and getBodyType() returns
 * BodyType.JSON.
 */
public class GetUserInfoApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/gainUserByToken";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }


    public static class UserInfo implements Serializable {

        private String account;
        private int cloudSpaceAmount;
        private String membershipInterests;
        private int notesNumber;
        private String orgName;
        private String portraitUrl;
        private String sex;
        private int usedDays;
        private String userName;
        private long userId;
        /**
         * Defaults to false and has no renamed key; setNoUser changes it, and toString reports it
         * first.
         */
        private boolean isNoUser = false;
        /**
         * Gson fills this from the JSON key typeId. It stays -1 when the reply has no such key,
         * because the field initializer runs before parsing and absent keys leave it untouched.
         */
        @SerializedName("typeId")
        private long rootDirId = -1;
        private int level;
        private String inviteCode;
        private String phone;
        /**
         * Read from the JSON key useTag; isRegistered treats only the string 0 as registered.
         */
        @SerializedName("useTag")
        private String isUnregister;
        private String wechatId;

        public String getAccount() {
            return account;
        }

        public int getCloudSpaceAmount() {
            return cloudSpaceAmount;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getLevel() {
            return level;
        }

        public int getNotesNumber() {
            return notesNumber;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public long getRootDirId() {
            return rootDirId;
        }

        public String getSex() {
            return sex;
        }

        public int getUsedDays() {
            return usedDays;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Falls back to the prefix 用户 plus account when StringUtils.isEmpty(userName) is true. A null account
         * then gives 用户null.
         */
        public String getDisplayName() {
            if (StringUtils.isEmpty(userName)) {
                return "用户" + account;
            }
            return userName;
        }

        /**
         * True when wechatId is neither null nor empty; for example, it is false for an empty
         * string.
         */
        public boolean isWechatBound() {
            return !StringUtils.isEmpty(wechatId);
        }

        public boolean isNoUser() {
            return isNoUser;
        }

        /**
         * Omits rootDirId from the output, and string values are wrapped in quotes as they are, so
         * a null shows as null inside quotes.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"isNoUser\":" + isNoUser +
                    ",\"account\":\"" + account + '\"' +
                    ",\"userId\":" + userId +
                    ",\"cloudSpaceAmount\":" + cloudSpaceAmount +
                    ",\"membershipInterests\":\"" + membershipInterests + '\"' +
                    ",\"notesNumber\":" + notesNumber +
                    ",\"orgName\":\"" + orgName + '\"' +
                    ",\"portraitUrl\":\"" + portraitUrl + '\"' +
                    ",\"sex\":\"" + sex + '\"' +
                    ",\"usedDays\":" + usedDays +
                    ",\"userName\":\"" + userName + '\"' +
                    ",\"level\":" + level +
                    ",\"inviteCode\":\"" + inviteCode + '\"' +
                    ",\"phone\":\"" + phone + '\"' +
                    ",\"isUnregister\":\"" + isUnregister + '\"' +
                    ",\"wechatId\":\"" + wechatId + '\"' +
                    '}';
        }

        /**
         * Calling equals on the constant means a null isUnregister returns false instead of
         * throwing. Any value other than 0, such as 1, also gives false.
         */
        public boolean isRegistered() {
            return "0".equals(isUnregister);
        }

        /**
         * The only mutator in UserInfo; every other field has only a getter or none.
         */
        public void setNoUser(boolean aNoUser) {
            isNoUser = aNoUser;
        }
    }
}
