/*
 * Returns the current configuration's screen width in dp.
 */
package com.norbelia.total.utils.chuanshanjia

import android.content.Context

object UIUtils {

    fun getScreenWidthDp(context: Context): Int = context.resources.configuration.screenWidthDp
}
