/*
 * Shares one OkHttpClient for blocking calls that return the body as text, and turns any non-2xx
 * status into an IOException.
 */
package com.norbelia.total.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

object OKHttpUtils {

    private val client = OkHttpClient()

    /** Blocking GET; throws on a network failure or a non-2xx answer. */
    fun loadStringFromUrl(url: String): String = load(Request.Builder().url(url).build())

    /** Runs the request, blocking, and returns the body; throws on a network failure or a non-2xx answer. */
    fun load(request: Request): String {
        // use closes the response on every path, including the throw below.
        client.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP " + it.code + " for " + request.url)
            return it.body!!.string()
        }
    }
}
