/*
 * Base for request definitions that send a JSON body and can turn chosen field values into one
 * RSA-encrypted string. A subclass calls doGet or doPost with the values of some of its own
 * fields. encryptParams then walks the fields the subclass declares, keeps those whose current
 * value equals one of the arguments, and builds a name=value& string for GET or a JSON object for
 * POST. The RsaEncryptor result is kept in encryptData, and any failure is only logged, leaving
 * encryptData as it was.
 */
package com.fendaren.yominote.http.api;

import app.toolkit.RsaEncryptor;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.http.model.BodyType;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.hjq.http.annotation.HttpIgnore;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public abstract class BaseApi implements IRequestApi, IRequestType {
    /**
     * Both type constants are marked HttpIgnore so they are not sent as request fields; their
     * values only pick the branch in encryptParams.
     */
    @HttpIgnore
    protected int TYPE_GET = 0;
    @HttpIgnore
    protected int TYPE_POST = 1;

    /*全局加密data数据*/
    private String encryptData;

    /**
     * 加密参数
     *
     * @param method 请求类型（TYPE_GET 或 TYPE_POST）
     * @param ts     需要参与加密的成员变量值
     */

    private void encryptParams(int method, Object... ts) {

        try {
            //取出ts数组
            List<Object> tsList = Arrays.asList(ts);
            //post请求时使用的JSON对象
            JSONObject jsonObject = new JSONObject();
            //get请求时使用的StringBuilder，拼接name=xxx&name=xxx的字符串之后再加密
            StringBuilder signData = new StringBuilder();
            //获取成员变量
            Field[] fields = this.getClass().getDeclaredFields();
            //遍历成员变量
            for (Field field : fields) {
                //允许访问私有变量
                field.setAccessible(true);
                //获取变量名
                String name = field.getName();
                //获取变量值
                Object obj = field.get(this);
                //如果变量值在ts数组中
                if (tsList.contains(obj)) {
                    if (method == TYPE_GET) {
                        // null and any type other than the six simple types in isComplexType count
                        // as complex, so they stop a GET here, and the catch below only logs it.
                        if (isComplexType(obj)) {
                            throw new RuntimeException("请向后端确认 GET 请求传对象？");
                        }
                        signData.append(name).append("=").append(obj).append("&");
                    } else {
                        //集合或数组转为JSONArray，对象转为JSONObject
                        if (isListOrArray(obj)) {
                            obj = toJsonArray(obj);
                        } else if (isComplexType(obj)) {
                            obj = toJsonObject(obj);
                        }
                        jsonObject.put(name, obj);
                    }
                }
            }

            if (method == TYPE_GET) {
                //delete最后的'&'
                signData.deleteCharAt(signData.length() - 1);
                LogUtils.i(signData.toString());
                encryptData = RsaEncryptor.encryptRsa(signData.toString());
            } else {
                LogUtils.json(jsonObject.toString());
                encryptData = RsaEncryptor.encryptRsa(jsonObject.toString());
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private boolean isListOrArray(Object sourceObj) {
        if (sourceObj != null && sourceObj.getClass().isArray()) {
            return true;
        }
        if (sourceObj instanceof List) {
            return true;
        }
        return false;
    }

    /**
     * Only Integer, String, Long, Boolean, Float and Double are simple; Short, Byte, Character and
     * null return true.
     */
    private boolean isComplexType(Object obj) {
        if (obj instanceof Integer) {
            return false;
        } else if (obj instanceof String) {
            return false;
        } else if (obj instanceof Long) {
            return false;
        } else if (obj instanceof Boolean) {
            return false;
        } else if (obj instanceof Float) {
            return false;
        } else if (obj instanceof Double) {
            return false;
        }
        return true;
    }

    /**
     * Serializes with Gson and reparses the text, returning null for input that is not a list or
     * array and for text that does not parse.
     */
    private JSONArray toJsonArray(Object sourceObj) {
        if (!isListOrArray(sourceObj)) {
            return null;
        }
        try {
            return new JSONArray(GsonUtils.toJson(sourceObj));
        } catch (JSONException e) {
            return null;
        }
    }

    private JSONObject toJsonObject(Object sourceObj) {
        if (isListOrArray(sourceObj)) {
            return null;
        }
        if (!isComplexType(sourceObj)) {
            return null;
        }
        try {
            return new JSONObject(GsonUtils.toJson(sourceObj));
        } catch (JSONException e) {
            return null;
        }
    }

    protected void doGet(Object... ts) {
        encryptParams(TYPE_GET, ts);
    }

    @Override
    public BodyType getBodyType() {
        // 发送 JSON 请求
        return BodyType.JSON;
    }

    /**
     * doGet and doPost differ only in the method value passed to encryptParams; both overwrite
     * encryptData.
     */
    protected void doPost(Object... ts) {
        encryptParams(TYPE_POST, ts);
    }
}
