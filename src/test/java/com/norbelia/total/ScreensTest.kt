/*
 * Robolectric checks of the about page, the custom development screen and the web view screen.
 * They cover which rows show for which flag and channel, and what each row starts. They also cover
 * toolbar titles and colours, and how Back walks the web history before closing.
 */
package com.norbelia.total

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent.KEYCODE_BACK
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.activity.*
import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.common.ApiConstant
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private fun intent(c: Class<*>) = Intent(getApplication(), c)

    /**
     * Returns the visibility of the entertainment row and the other-apps row, in that order.
     */
    private fun rows(a: android.app.Activity) =
        listOf(R.id.mSiCEntertainment, R.id.mLLAAOtherApp).map { a.findViewById<View>(it).visibility }

    /** the main page's version line and rows; the policy row's web page, Back finishes it. */
    @Test
    fun aboutOpensEachRow() {
        launch(initFirst = false)
        val a = open(intent(AboutActivity::class.java))
        // The version line shows the app's version name, 1.0.0 here.
        assertEquals("当前版本：1.0.0", a.findViewById<TextView>(R.id.mTvVersionCode).text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows(a))
        // Clicks each row in turn and records the intent it started, so s[i] belongs to the i-th
        // id.
        val s = listOf(R.id.mSiCGicePraise, R.id.mSiCFeedBack, R.id.mSiCPocicy, R.id.mSiCUserAgree,
            R.id.mSiCEntertainment, R.id.mLLAAOtherApp).map { a.findViewById<View>(it).performClick(); nextStarted() }
        assertEquals(Intent.ACTION_VIEW, s[0].action)
        // The rating row opens the market page for this package.
        assertEquals("market://details?id=com.norbelia.total", s[0].dataString)
        assertEquals(listOf(FeedBackActivity::class, WebViewX5Acitivity::class, WebViewX5Acitivity::class,
            EntertainmentActivity::class, OtherAppActivity::class).map { it.java.name },
            s.drop(1).map { it.component!!.className })
        assertEquals("用户协议", s[3].getStringExtra("title"))
        assertEquals("file:///android_asset/user_agreement.html", s[3].getStringExtra("url"))

        // Opens the policy row's intent to check the web screen it builds.
        val w = open(s[2]) as WebViewX5Acitivity
        assertEquals("隐私政策", w.mToolbar.title)
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(w.mWebView).lastLoadedUrl)
        // Without toobar_bg_id, the toolbar takes color_main.
        assertEquals(w.getColor(R.color.color_main), (w.mToolbar.background as ColorDrawable).color)
        // With no page history, Back finishes the screen and reports the key as handled.
        assertTrue(w.onKeyDown(KEYCODE_BACK, null) && w.isFinishing)
    }

    /** entertainment row follows INIT_BY_HAS, other-apps row the channel rule. */
    @Test
    fun aboutRowsFollowFlagAndChannel() {
        freshState()
        // The state is fresh, with no flag and no parameters, so both rows stay hidden.
        assertEquals(listOf(View.GONE, View.GONE), rows(open(intent(AboutActivity::class.java))))
        ApiConstant.INIT_BY_HAS = true
        // The other-apps row is expected GONE, so the app's channel must be one of these entries.
        // The flag alone keeps entertainment visible.
        ApiConstant.APP_INFOS = AnguoAdParams(close_channel = "huawei,official")
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(open(intent(AboutActivity::class.java))))
    }

    /** the custom development screen's toolbar title. */
    @Test
    fun develepShowsTitle() {
        freshState()
        val a = open(intent(DevelepActivity::class.java))
        assertEquals("定制开发应用", a.findViewById<Toolbar>(R.id.mAdTb).title)
    }

    /** toobar_bg_id colours the toolbar; Back goes back in history before finishing. */
    @Test
    fun webViewColourAndHistory() {
        freshState()
        val w = open(intent(WebViewX5Acitivity::class.java).putExtra("url", "file:///a")
            .putExtra("toobar_bg_id", R.color.color_agree)) as WebViewX5Acitivity
        assertEquals(w.getColor(R.color.color_agree), (w.mToolbar.background as ColorDrawable).color)
        val web = shadowOf(w.mWebView)
        web.pushEntryToHistory("file:///a") // the shadow records no history itself
        web.pushEntryToHistory("file:///b")
        // There are two history entries, so the first Back goes back once and keeps the screen
        // open.
        assertTrue(w.onKeyDown(KEYCODE_BACK, null))
        assertEquals(1, web.goBackInvocations)
        assertFalse(w.isFinishing)
        // The second Back finds no earlier page and finishes the screen.
        assertTrue(w.onKeyDown(KEYCODE_BACK, null) && w.isFinishing)
    }
}
