/*
 * Reads this app's channel name from the manifest meta-data through the global Application. A
 * missing bundle or key gives an empty string.
 */
package com.norbelia.total.utils

import android.content.pm.PackageManager
import com.norbelia.total.Anguo

object UmUtils {

    /** The UMENG_CHANNEL meta-data of the manifest. */
    fun getUmChannel(): String {
        val app = Anguo.app
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
