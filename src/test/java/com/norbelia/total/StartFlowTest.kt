/*
 * Drives the app's start flow through Robolectric with the helpers in TestSupport: launch and
 * nextStarted capture the intents that screens start, open builds the activity an intent names,
 * and assertOpens checks the target class and that the opener is finishing. Consent stored in MMKV
 * decides whether the splash leads to the consent screen or to the splash ad. The splash-ad
 * screens are then checked with permissions denied, with them granted, and with an empty ad id,
 * and every test resets process-wide state first through launch or freshState.
 */
package com.norbelia.total

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import com.norbelia.total.activity.*
import com.norbelia.total.common.ApiConstant
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    /**
     * AboutActivity is the main page in every test here; the unchecked cast only widens its static
     * type so it can be passed where a Class<Activity> is expected and compared with the
     * mainActivity extra.
     */
    private val main = AboutActivity::class.java as Class<Activity>

    /**
     * Waits up to ten seconds for the next started intent, checks that it names cls and, when from
     * is given, that from called finish; the intent is returned so callers can check its extras.
     */
    private fun assertOpens(cls: Class<*>, from: Activity? = null) = nextStarted().also {
        assertEquals(cls.name, it.component!!.className)
        if (from != null) assertTrue(from.isFinishing)
    }

    /** both links open the web view; disagree finishes; agree stores initFirst, goes on. */
    @Test
    fun consentLinksDisagreeAndAgree() {
        // The consent-screen intent; it is built into two separate activities below so that
        // disagreeing and agreeing each get an unfinished screen.
        val policy = launch(initFirst = false)
        val a = open(policy)
        val tv = a.findViewById<TextView>(R.id.tvAPAInfoStr)
        // zip pairs the spans, in the order getSpans returns them, with the expected title and url
        // resources, privacy policy first.
        val spans = (tv.text as Spanned).getSpans(0, tv.length(), ClickableSpan::class.java)
        val pages = listOf(R.string.privacy_policy to R.string.privacy_policy_url, R.string.user_agreement to R.string.user_agreement_url)
        // Counted first because zip would silently drop a third span.
        assertEquals(2, spans.size)
        for ((span, p) in spans.zip(pages)) {
            // The span is called directly with no touch event; each call must start the web view
            // with the matching title and url extras.
            span.onClick(tv)
            val web = assertOpens(WebViewX5Acitivity::class.java)
            assertEquals(a.getString(p.first), web.getStringExtra("title"))
            assertEquals(a.getString(p.second), web.getStringExtra("url"))
        }
        val b = open(policy)
        // Disagreeing is tried on the second instance b, so that a is still unfinished for the
        // agree click below.
        b.findViewById<TextView>(R.id.tvAPAUnAgree).performClick()
        // Disagreeing must finish the screen and leave initFirst unstored; decodeBool gives false
        // for a missing key.
        assertTrue(b.isFinishing && !MMKV.defaultMMKV().decodeBool("initFirst"))
        a.findViewById<TextView>(R.id.rtvAPAAgreeAndEnter).performClick()
        assertTrue(MMKV.defaultMMKV().decodeBool("initFirst"))
        // Agreeing must lead to the splash ad and finish the consent screen a.
        assertOpens(SplashAdActivity::class.java, a)
    }

    /** returning user: splash ad, or the main page when the channel rule or an empty id says no. */
    @Test
    fun returningUserGetsSplashAdUnlessTurnedOff() {
        // With consent stored, the splash skips the consent screen and goes straight to the splash
        // ad, passing the ad id from the loaded parameters as postId.
        val ad = launch(initFirst = true)
        assertEquals(SplashAdActivity::class.java.name, ad.component!!.className)
        assertEquals("mb-5002", ad.getStringExtra("postId"))
        assertEquals(main, ad.getSerializableExtra("mainActivity"))
        val p = ApiConstant.APP_INFOS!!
        // Two ways to turn the ad off, each on a copy of the loaded parameters: a close_channel
        // list and an empty mbws_splash_id; for either, goMainPage must open main directly and
        // finish its caller.
        for (off in listOf(p.copy(close_channel = "huawei,official"), p.copy(mbws_splash_id = ""))) {
            // APP_INFOS is process-wide; the next test's launch resets it through freshState.
            ApiConstant.APP_INFOS = off
            // A bare Activity is the caller, so the only start and finish seen are goMainPage's
            // own.
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            Anguo.goMainPage(from, main)
            assertOpens(main, from)
        }
    }

    /** both splash versions ask the permissions, load the ad, open mainActivity on close or error. */
    @Test
    fun splashAdPermissionsAdCloseAndError() {
        // This test builds the ad screens directly rather than through launch, so it resets shared
        // state itself.
        freshState()
        val perms = arrayOf(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION)
        val app = shadowOf(getApplication())
        // Both splash screens must behave alike, so each runs the identical sequence.
        for (cls in listOf(SplashAdActivity::class.java, ChuanShanJiaSplashActivity::class.java)) {
            // Builds the screen as the splash starts it: postId is the ad id and mainActivity the
            // page to open once the ad is over.
            fun start(id: String): Activity = Robolectric.buildActivity(cls as Class<Activity>,
                Intent(getApplication(), cls).putExtra("postId", id).putExtra("mainActivity", main)).setup().get()
            // Counts the views added to the ad container; 0 means no ad shown yet, 1 means one ad
            // view was added.
            fun ads(a: Activity) = a.findViewById<ViewGroup>(R.id.splash_container).childCount
            fun closes(a: Activity) {
                // Three seconds of main-looper time covers the ad's countdown, after which main
                // must open and the screen finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                assertOpens(main, a)
            }
            // Denied first: the screen must ask for all three permissions and hold the ad back
            // until the answer arrives.
            app.denyPermissions(*perms)
            var a = start("mb-5002")
            val req = shadowOf(a).lastRequestedPermission
            assertArrayEquals(perms, req.requestedPermissions)
            assertEquals(0, ads(a))
            // IntArray(3) is three zeros, and 0 is PERMISSION_GRANTED, so this answers as if all
            // three were granted; the ad then loads.
            a.onRequestPermissionsResult(req.requestCode, perms, IntArray(3))
            assertEquals(1, ads(a))
            closes(a)
            // Once the permissions are granted, no request is needed and the ad shows as soon as
            // the screen is set up.
            app.grantPermissions(*perms)
            a = start("mb-5002")
            assertEquals(1, ads(a))
            closes(a)
            // With an empty ad id the ad stubs report an error, and the screen must go straight to
            // main and finish.
            a = start("")
            assertOpens(main, a)
        }
    }
}
