/*
 * Singleton that posts form data and hands the parsed JSON reply to callbacks. It builds the
 * request, lets OKHttpUtils.load run it, and routes the outcome to exactly one of the success or
 * error callbacks, never both.
 */
package com.norbelia.total.net

import com.norbelia.total.utils.OKHttpUtils
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

class OkManager private constructor() {

    interface CallBackJsonObject {
        fun onResponse(jsonObject: JSONObject, message: String, status: Boolean, data: String)
    }

    fun interface CallBackError {
        fun onError(e: Exception)
    }

    /**
     * Posts the map as a form, blocking (callers run it on a worker thread). A 2xx JSON answer goes
     * to callBack with its msg, status and data; a network failure, another status or bad JSON to
     * error.
     */
    fun sendStringByPostMethod(
        url: String,
        params: Map<String, String>,
        callBack: CallBackJsonObject,
        error: CallBackError
    ) {
        val form = FormBody.Builder()
        // The input is a map, so keys never repeat, and each entry becomes one form field.
        params.forEach { (key, value) -> form.add(key, value) }
        val json = try {
            JSONObject(OKHttpUtils.load(Request.Builder().url(url).post(form.build()).build()))
        } catch (e: Exception) {
            error.onError(e)
            return
        }
        // optString and optBoolean give "" and false for missing keys, so a reply without status
        // arrives with status false.
        callBack.onResponse(json, json.optString("msg"), json.optBoolean("status"), json.optString("data"))
    }

    companion object {
        private val instance = OkManager()

        fun getInstance() = instance
    }
}
