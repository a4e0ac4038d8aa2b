/*
 * Robolectric checks of the other-apps list: its rows and their order, and what a tap does for
 * each kind of app. The kinds are an installed app, an app without a link, a plain link and a
 * downloadable package. They also check the error toast when the list cannot be fetched.
 */
package com.norbelia.total

import android.app.ProgressDialog
import android.content.*
import android.content.Intent.*
import android.os.Environment.*
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.activity.*
import com.norbelia.total.common.ApiConstant
import localservice.LocalService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OtherAppTest {

    /**
     * Opens the screen and waits for five rows: the development row plus four apps.
     */
    private fun rows(intent: Intent) = open(intent).findViewById<RecyclerView>(R.id.rv_other_app)
        .also { rv -> waitFor { rv.childCount == 5 } }

    /** From the about page: a row opening DevelepActivity, then the other apps. */
    @Test
    fun listsAppsAndOpensDevelopment() {
        launch(initFirst = true)
        open(Intent(getApplication(), AboutActivity::class.java)).findViewById<View>(R.id.mLLAAOtherApp).performClick()
        val rv = rows(nextStarted())
        // The development row comes first, before the listed apps.
        assertEquals(listOf("定制开发应用", "安果笔记", "安果天气", "安果时钟", "安果音乐"),
            (0..4).map { (rv.getChildAt(it) as TextView).text.toString() })
        rv.getChildAt(0).performClick()
        assertEquals(DevelepActivity::class.java.name, nextStarted().component!!.className)
    }

    /** Installed -> opened; no url -> toast; url -> browser; qiniu.public -> download, install. */
    @Test
    fun tappingAnAppFollowsItsUrl() {
        freshState()
        // Registers a launcher activity for the notes package, so the first app counts as
        // installed.
        val notes = ComponentName("com.norbelia.notes", "com.norbelia.notes.Main")
        val pm = shadowOf(getApplication().packageManager)
        pm.addActivityIfNotPresent(notes)
        pm.addIntentFilterForActivity(notes, IntentFilter(ACTION_MAIN).apply { addCategory(CATEGORY_LAUNCHER) })
        val rv = rows(Intent(getApplication(), OtherAppActivity::class.java))
        rv.getChildAt(1).performClick()
        // An installed app is opened directly through its launch intent.
        assertEquals(notes, nextStarted().component)
        rv.getChildAt(2).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "该应用正在应用市场审核中。请稍后再试" }
        rv.getChildAt(3).performClick()
        // A row with an ordinary link opens it in a browser.
        assertEquals(ACTION_VIEW to "https://example.com/clock.html", nextStarted().let { it.action to it.dataString })
        rv.getChildAt(4).performClick()
        val install = nextStarted()
        // The progress dialog reached 100 and closed once the download finished.
        val bar = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals(100 to false, bar.progress to bar.isShowing)
        // The package is saved in the public Downloads folder as music.apk and handed to the
        // installer by path, with the package MIME type.
        val apk = File(getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), "music.apk")
        assertEquals(listOf(ACTION_VIEW, "application/vnd.android.package-archive", apk.path),
            listOf(install.action, install.type, install.data!!.path))
        // The saved file must equal the bytes the local service sent.
        assertArrayEquals(LocalService.apk, apk.readBytes())
    }

    @Test
    fun failedListShowsNetErr() {
        freshState()
        // Nothing listens on port 1, so the list request fails.
        ApiConstant.APP_UPDATE_URL_INDEX = "http://127.0.0.1:1/x"
        open(Intent(getApplication(), OtherAppActivity::class.java))
        waitFor { ShadowToast.getTextOfLatestToast() == getApplication().getString(R.string.net_err) }
    }
}
