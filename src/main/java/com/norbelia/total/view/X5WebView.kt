/*
 * Configures a plain WebView at construction. The default WebViewClient keeps link navigation
 * inside the view instead of handing it to a browser.
 */
package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** The app's web view: JavaScript on, links open inside it. */
class X5WebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
    }
}
