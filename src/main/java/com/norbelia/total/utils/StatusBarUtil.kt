/*
 * Colours the status bar and switches its icons between light and dark by toggling one system UI
 * flag.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat

object StatusBarUtil {

    fun initStatusBar(activity: Activity, dark: Boolean, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        setStatusBarDarkTheme(activity, dark)
    }

    /** dark: dark status bar icons, for a light bar colour. */
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        // Other flags are kept: only the light-status-bar bit is set or cleared.
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
