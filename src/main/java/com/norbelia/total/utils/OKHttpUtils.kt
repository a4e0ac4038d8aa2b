package com.norbelia.total.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

object OKHttpUtils {

    private val client = OkHttpClient()

    /** Blocking GET; throws on a network failure or a non-2xx answer. */
    fun loadStringFromUrl(url: String): String {
        client.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP " + it.code + " for " + url)
            return it.body!!.string()
        }
    }
}
