/*
 * Gives the app's screens a shared base: onCreate locks portrait orientation and applies a default
 * status bar, while onResume and onPause forward the lifecycle to MobclickAgent in matched pairs.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.total.R
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.SystemUtils
import com.umeng.analytics.MobclickAgent

open class AnGuoBaseActivity : AppCompatActivity() {

    /**
     * Subclasses that override onResume or onPause must call super, or the MobclickAgent calls
     * become unpaired.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.setScreenByPortrait(this)
        StatusBarUtil.initStatusBar(this, false, R.color.color_main)
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }
}
