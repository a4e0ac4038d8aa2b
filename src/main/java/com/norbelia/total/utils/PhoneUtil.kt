/*
 * Reads the device model and the Android release string. getMobileModel ignores its context.
 */
package com.norbelia.total.utils

import android.content.Context
import android.os.Build

object PhoneUtil {

    fun getMobileModel(context: Context): String = Build.MODEL

    fun getSystemVersion(): String = Build.VERSION.RELEASE
}
