/*
 * Keeps the login token and the user profile in the default MMKV store under fixed keys. Login
 * state is decided only by whether the token key exists. The profile is stored as Gson JSON. An
 * entry that cannot be parsed is deleted and reported as no user. Clearing also removes the
 * privacy and service agreement flags, then notifies AppDataManager.
 */
package com.fendaren.yominote.utils.data

import appdata.AppDataManager
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import com.fendaren.yominote.http.api.login.GetUserInfoApi

object UserDataHelper {
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    @JvmStatic
    fun getAccessToken(): String? {
        return mmkv.getString("X-Access-Token", null)
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        // Only the key's presence is checked, so a stored empty token still counts as logged in.
        return mmkv.containsKey("X-Access-Token")
    }

    @JvmStatic
    fun clearUserData() {
        mmkv.removeValueForKey("X-Access-Token")
        mmkv.removeValueForKey("user_info")
        mmkv.removeValueForKey("is_read_privacy")
        mmkv.removeValueForKey("is_read_service")
        mmkv.removeValueForKey("_first_read_privacy_dialog")
        AppDataManager.getInstance().onUserDataCleared()
    }

    @JvmStatic
    fun setAccessToken(token: String?) {
        mmkv.putString("X-Access-Token", token)
    }

    @JvmStatic
    fun getUserInfo(): GetUserInfoApi.UserInfo? {
        val json = mmkv.getString("user_info", "")
        // A missing entry and a stored empty string both give null.
        if (json.isNullOrEmpty()) return null
        return try {
            GsonUtils.fromJson(json, GetUserInfoApi.UserInfo::class.java)
        } catch (e: Exception) {
            // A corrupt entry is removed, so later reads return null at once without parsing
            // again.
            mmkv.removeValueForKey("user_info")
            null
        }
    }

    @JvmStatic
    fun setUserInfo(userInfo: GetUserInfoApi.UserInfo) {
        mmkv.encode("user_info", GsonUtils.toJson(userInfo))
    }
}
