/*
 * Holds the settings page's actions. Each one starts a single screen, and fiveStar opens a market
 * link built from this app's package name.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.norbelia.total.activity.EntertainmentActivity
import com.norbelia.total.activity.FeedBackActivity
import com.norbelia.total.activity.OtherAppActivity

object SettingUtils {

    /** Opens this app's page in the app market. */
    fun fiveStar(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    fun feedBack(activity: Activity) {
        activity.startActivity(Intent(activity, FeedBackActivity::class.java))
    }

    fun openEntertainmen(activity: Activity) {
        activity.startActivity(Intent(activity, EntertainmentActivity::class.java))
    }

    fun openOtherAppActivity(activity: Activity) {
        activity.startActivity(Intent(activity, OtherAppActivity::class.java))
    }
}
