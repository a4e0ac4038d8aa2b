/*
 * Makes a Toolbar the action bar with a title and a back arrow. The resource overload resolves the
 * string and delegates to the String version.
 */
package com.norbelia.total.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object ToolbarUtils {

    fun setToobar(titleRes: Int, toolbar: Toolbar, activity: AppCompatActivity) =
        setToobar(activity.getString(titleRes), toolbar, activity)

    /** The toolbar becomes the action bar with this title and a home arrow that closes the screen. */
    fun setToobar(title: String?, toolbar: Toolbar, activity: AppCompatActivity) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The activity's title, not the toolbar's: the activity writes its title into the bar after onCreate.
        activity.title = title
        // Replaces the toolbar's default navigation handling, so a tap on the arrow finishes the
        // activity.
        toolbar.setNavigationOnClickListener { activity.finish() }
    }
}
