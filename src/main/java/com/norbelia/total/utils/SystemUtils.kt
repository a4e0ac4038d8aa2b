/*
 * Locks an activity to portrait and returns a device identifier.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.text.TextUtils
import java.util.UUID

object SystemUtils {

    fun setScreenByPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** ANDROID_ID, or a random UUID when the device has none. */
    fun getUniqueIdentificationCode(context: Context): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The fallback UUID is new on every call, so without ANDROID_ID two calls return different
        // codes.
        return if (TextUtils.isEmpty(id)) UUID.randomUUID().toString() else id
    }
}
