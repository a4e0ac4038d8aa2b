/*
 * Robolectric checks of the entertainment screen and its video screen. They cover which tile shows
 * for which init flag and what each tile asks of the SDKs, as seen through their log tags. They
 * also check that the floating button appears with the screen and goes away with it.
 */
package com.norbelia.total

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.activity.*
import com.norbelia.total.common.ApiConstant as C
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EntertainmentTest {
    /**
     * Returns the messages logged under one tag, oldest first. The SDK calls are checked through
     * these lines.
     */
    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }
    /**
     * The order matters: index i pairs with the i-th flag in eachTileFollowsItsFlag.
     */
    private val tiles = listOf(R.id.rvAEBook, R.id.rvAEGetMoney, R.id.rvAEVideo, R.id.rvPlayAppgetMoney)

    /** from the main page; floating button, both money tiles with one cached oaid, video tile, dismiss. */
    @Test
    fun entertainmentFromMainPage() {
        launch(false)
        open(Intent(Anguo.app, AboutActivity::class.java)).findViewById<View>(R.id.mSiCEntertainment).performClick()
        val c = Robolectric.buildActivity(EntertainmentActivity::class.java, nextStarted()).setup()
        val a = c.get()
        assertTrue(tiles.all { a.findViewById<View>(it).visibility == View.VISIBLE })
        // The button sits at x 100 and 300px above the display's bottom, so a display 1920 high
        // gives y 1620.
        assertEquals("showSuspendButton 100 ${a.windowManager.defaultDisplay.height - 300}", log("YunBaoSdk").last())
        // Runs both orders, forward and reverse, emptying the cached oaid first each time.
        // Whichever money tile runs first, both must end up using the same oaid.
        for (order in listOf(tiles.drop(1), tiles.drop(1).reversed())) {
            ShadowLog.clear()
            MMKV.defaultMMKV().encode("oaid", "")
            order.forEach { a.findViewById<View>(it).performClick() }
            val oaid = MMKV.defaultMMKV().decodeString("oaid")
            // single() also proves that each round logs exactly one jump call.
            assertEquals("jumpAdList $oaid 0", log("DyAdApi").single())
            assertEquals("init abx-4001 abx-secret $oaid", log("IBXSdk").first())
        }
        assertEquals(KuaiShowActivity::class.java.name, nextStarted().component!!.className)
        c.destroy()
        // Destroying the screen takes the floating button down.
        assertEquals("dismissSuspendButton", log("YunBaoSdk").last())
    }

    /** each tile shows only with its own flag. */
    @Test
    fun eachTileFollowsItsFlag() {
        val flags = listOf(C.Companion::INIT_BOOK_ZHUIFANG, C.Companion::INIT_DUOLIANG, C.Companion::INIT_YUNBAO, C.Companion::INIT_AIBIANXIAN)
        for (i in flags.indices) {
            freshState()
            // Only one flag is on per round, so exactly that tile should be visible.
            flags[i].set(true)
            val a = Robolectric.buildActivity(EntertainmentActivity::class.java).setup().get()
            assertEquals(listOf(i), tiles.indices.filter { a.findViewById<View>(tiles[it]).visibility == View.VISIBLE })
        }
    }

    /** the video SDK's content fragment lands in flAkS; without parameters nothing is asked. */
    @Test
    fun kuaiShowPlacesContentFragment() {
        launch(false)
        for (loaded in listOf(true, false)) {
            if (!loaded) freshState()
            val a = open(Intent(Anguo.app, KuaiShowActivity::class.java)) as FragmentActivity
            // Runs the posted main-thread work so the fragment transaction commits before the
            // check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(loaded, a.supportFragmentManager.findFragmentById(R.id.flAkS) != null)
        }
        // Only the loaded round asks the SDK for content, giving exactly one showContentView
        // across both rounds.
        assertEquals(1, log("XmAdsManager").count { it == "showContentView yb-3003 ks official" })
    }
}
