/*
 * Shows a web page in an X5WebView under a toolbar, taking the title, url and an optional toolbar
 * background resource from the launching intent. onCreate binds the views and then passes its
 * starting intent to onNewIntent, so a first launch and a reused instance go through the same
 * setup. The back key steps through web history first and closes the activity once there is none
 * left.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import androidx.appcompat.widget.Toolbar

import com.norbelia.total.R
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.X5WebView

/**
 * X5 的 webview
 */
class WebViewX5Acitivity : AnGuoBaseActivity() {

    lateinit var mWebView: X5WebView

    lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x5_webview)
        mWebView = findViewById(R.id.forum_context)
        mToolbar = findViewById(R.id.toolbar)
        // The views must be bound before this call, since onNewIntent reads mToolbar and mWebView.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val title = it.getStringExtra("title")
            val url = it.getStringExtra("url")
            // -1 marks a missing extra: any other id styles both the status bar and the toolbar
            // with that resource, while -1 falls back to color_main.
            val toobar_bg_id = it.getIntExtra("toobar_bg_id", -1)
            ToolbarUtils.setToobar(title, mToolbar, this)
            if (toobar_bg_id != -1) {
                StatusBarUtil.initStatusBar(this,false, toobar_bg_id)
                mToolbar.background = resources.getDrawable(toobar_bg_id)
            } else {
                mToolbar.setBackgroundColor(resources.getColor(R.color.color_main))
            }
            // An empty or absent url keeps whatever page is already loaded.
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url)
            }
        }
    }


    /**
     * 返回键
     * @param keyCode Int
     * @param event KeyEvent?
     * @return Boolean
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var ret = false
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            ret = if (mWebView.canGoBack()) {
                mWebView.goBack()
                true
            } else {
                finish()
                true
            }
        }
        return ret
    }

}
