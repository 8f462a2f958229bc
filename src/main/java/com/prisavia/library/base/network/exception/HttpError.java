/*
 * Keeps a fixed table of client-side error entries and looks them up by code. Each entry is a JSON
 * object with "code" and "msg", built by createError. The static block fills the table once, when
 * the class loads. getError reads the table and returns the 512 entry for any code it lacks.
 * getErrorObject takes the message from that lookup and pairs it with the caller's own code in an
 * HttpErrorObject.
 */
package com.prisavia.library.base.network.exception;

import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpError {

    /**
     * Keyed by int code and shared by every caller as a public mutable static, so a later put
     * replaces a built-in message everywhere.
     */
    public static final SparseArray<JSONObject> LOCAL_ERROR = new SparseArray<>();

    /**
     * 未知错误
     */
    public static final int ERROR_UNKONW = 512;
    /**
     * 返回非法数据
     */
    public static final int ERROR_NOT_JSON = 256;
    /**
     * 请求参数错误
     */
    public static final int ERROR_REQUEST_PARAM = 257;

    /**
     * 网络异常，请切换网络
     */
    public static final int ERROR_NETWORK = 258;

    /**
     * 网络不稳定，请稍后再试（连接超时错误）
     */
    public static final int ERROR_TIMEOUT_CONNECT = 259;
    /**
     * 网络读取超时，请稍后再试
     */
    public static final int ERROR_TIMEOUT_IO = 260;

    public static final int ERROR_NETWORK_IO = 261;

    /**
     * 服务器异常（30x状态）
     */
    public static final int ERROR_RESPONSE_STATUS = 272;
    public static final int ERROR_RESPONSE_STATUS_4XX = 273;
    public static final int ERROR_RESPONSE_STATUS_5XX = 274;

    public static int error_12 = -12;
    public static int error_13 = -13;

    static {
        // Codes with no entry here make getError return the 512 "unknown"
        // object.
        LOCAL_ERROR.put(ERROR_UNKONW, createError(ERROR_UNKONW, "未知错误"));
        LOCAL_ERROR.put(ERROR_NOT_JSON, createError(ERROR_NOT_JSON, "返回非法数据"));
        LOCAL_ERROR.put(ERROR_REQUEST_PARAM, createError(ERROR_REQUEST_PARAM, "请求参数错误"));
        LOCAL_ERROR.put(ERROR_NETWORK, createError(ERROR_NETWORK, "网络异常，请切换网络"));
        LOCAL_ERROR.put(ERROR_TIMEOUT_CONNECT, createError(ERROR_TIMEOUT_CONNECT, "网络不稳定，请稍后再试"));
        LOCAL_ERROR.put(ERROR_TIMEOUT_IO, createError(ERROR_TIMEOUT_IO, "网络读取超时，请稍后再试"));
        LOCAL_ERROR.put(ERROR_NETWORK_IO, createError(ERROR_NETWORK_IO, "网络不稳定，请稍后再试"));
        LOCAL_ERROR.put(ERROR_RESPONSE_STATUS, createError(ERROR_RESPONSE_STATUS, "服务器异常(30x)，请稍后再试"));
        LOCAL_ERROR.put(ERROR_RESPONSE_STATUS_4XX, createError(ERROR_RESPONSE_STATUS_4XX, "服务器异常(40x)，请稍后再试"));
        LOCAL_ERROR.put(ERROR_RESPONSE_STATUS_5XX, createError(ERROR_RESPONSE_STATUS_5XX, "服务器异常(50x)，请稍后再试"));
    }

    public static JSONObject createError(int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the partly filled object is still
            // returned.
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getError(int code) {
        JSONObject object = LOCAL_ERROR.get(code);
        if (object == null) {
            object = LOCAL_ERROR.get(ERROR_UNKONW);
        }
        return object;
    }

    public static HttpErrorObject getErrorObject(int code) {
        // Only the message comes from the table: getErrorObject(999) gives code 999 with the
        // unknown-error text, not code 512.
        String msg = HttpError.getError(code).optString("msg");
        return new HttpErrorObject(code, msg);
    }
}
