/*
 * Robolectric checks of the aggregated ad setup. They cover which init flags the SDK bootstrap
 * sets for which parameters and what each SDK logs at init. They also cover when reward,
 * full-screen, interstitial and banner ads load.
 */
package com.norbelia.total

import android.app.Activity
import android.widget.FrameLayout
import com.norbelia.ads.utils.JuHeAds
import com.norbelia.total.common.ApiConstant as C
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class JuHeAdsTest {
    private fun log(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }
    private fun flags() = listOf(C.INIT_BOOK_ZHUIFANG, C.INIT_DUOLIANG, C.INIT_YUNBAO, C.INIT_AIBIANXIAN, C.INIT_AD_APPID_PANGOLIN)
    private val app get() = Anguo.app

    /** the splash inits each SDK once with the service's ids and the channel. */
    @Test
    fun splashInitsEachSdkOnce() {
        launch(false)
        JuHeAds.initJuHeSdk(app)
        // Five SDK flags plus INIT_BY_HAS, all true after one bootstrap.
        assertEquals(listOf(true, true, true, true, true, true), flags() + C.INIT_BY_HAS)
        assertTrue(log("BYConfig").single().endsWith(" zf-1001"))
        assertEquals("init dy-2001 dy-secret official", log("DyAdApi").single())
        assertEquals("initApplication yb-3002 yb-3001 official", log("YunBaoSdk").single())
    }

    /** a blank id keeps its flag off; no parameters or a closed channel set nothing / no INIT_BY_HAS. */
    @Test
    fun initFlagsFollowIdsAndChannel() {
        launch(false)
        val p = C.APP_INFOS!!
        // Cases 0 to 4 each blank one id, case 5 drops the parameters, and case 6 closes the
        // channel.
        listOf(p.copy(zhuifeng_id = ""), p.copy(duoliang_app_secret = ""), p.copy(yunbao_content_id = ""),
            p.copy(aibianxian_app_secret = ""), p.copy(mbws_app_id = ""), null, p.copy(close_channel = "x,official"))
            .forEachIndexed { i, params ->
                freshState()
                C.APP_INFOS = params
                JuHeAds.initJuHeSdk(app)
                // A flag is expected on unless its own id was blanked or the parameters are null.
                // For example, case 1 wants [true, false, true, true, true], and case 6 wants all
                // five on.
                val want = List(5) { params != null && it != i }
                // INIT_BY_HAS holds only for cases 0 to 4; missing parameters or a closed channel
                // leave it off.
                assertEquals(want + (i < 5), flags() + C.INIT_BY_HAS)
            }
    }

    /** no ad before the ad SDK is set up; then each loads and shows, for the screen and id asked; a banner needs channel and id. */
    @Test
    fun adsLoadAndShowOnlyWhenAllowed() {
        val intent = launch(false)
        val a = open(intent)
        val p = C.APP_INFOS!!
        // Clears the ad app id flag, so the first round of loads must log nothing.
        C.INIT_AD_APPID_PANGOLIN = false
        // Each call loads one reward, one full-screen and one interstitial ad, with ids tagged by
        // the round number.
        val loads = { x: Activity, n: Int -> JuHeAds.loadRewardVideoAD(x, "r$n"); JuHeAds.loadScreenVideoAD(x, "f$n"); JuHeAds.loadtableplaqueAd(x, "i$n") }
        val tags = listOf("NxRewardVideo", "NxFullscreenVideo", "NxInterstitial")
        loads(a, 1)
        assertTrue(tags.all { log(it).isEmpty() })
        JuHeAds.initJuHeSdk(app)
        loads(a, 1)
        assertEquals(listOf("show r1", "show f1", "show i1"), tags.map { log(it).last() })
        loads(open(intent), 2)
        assertEquals(listOf("show r2", "show f2", "show i2"), tags.map { log(it).last() })
        val fl = FrameLayout(a)
        // A closed channel and a blank banner id each keep the banner from loading. Only the full
        // parameters log to NxBanner.
        for (params in listOf(p.copy(close_channel = "official"), p.copy(mbws_banner_id = ""), p)) {
            C.APP_INFOS = params
            JuHeAds.showBannerAd(a, fl)
            assertEquals(params == p, log("NxBanner").isNotEmpty())
        }
        // Only the allowed round adds a view, so the container holds one child.
        assertEquals(1, fl.childCount)
    }
}
