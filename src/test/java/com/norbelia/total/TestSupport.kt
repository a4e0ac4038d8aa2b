/*
 * Holds the helpers that the Robolectric tests and Start share. freshState clears process-wide
 * flags and cached ads and starts the local service, and waitFor pumps the main looper against a
 * ten-second deadline. The other helpers pass screens along as intents: launch returns what the
 * splash started, open builds the activity an intent names, and nextStarted returns the one after.
 */
package com.norbelia.total

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.norbelia.ads.utils.JuHeAds
import com.norbelia.total.activity.SplashActivity
import com.norbelia.total.common.ApiConstant
import com.tencent.mmkv.MMKV
import localservice.LocalService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ApiConstant and the cached ads are process-wide: put them back, and point the urls at the local service. */
fun freshState() {
    ApiConstant.INIT_AD_APPID_PANGOLIN = false
    ApiConstant.INIT_BOOK_ZHUIFANG = false
    ApiConstant.INIT_DUOLIANG = false
    ApiConstant.INIT_YUNBAO = false
    ApiConstant.INIT_AIBIANXIAN = false
    ApiConstant.INIT_BY_HAS = false
    ApiConstant.APP_INFOS = null
    JuHeAds.rewardVideo = null
    JuHeAds.fullScreenVideo = null
    JuHeAds.nxInterstitial = null
    // LocalService.start reuses its server after the first call but rewrites ApiConstant's two
    // urls every time, undoing any change a test made to them.
    LocalService.start()
}

/** Runs the main looper until cond holds; worker threads and the local service answer meanwhile. */
fun waitFor(cond: () -> Boolean) {
    // Ten-second deadline; once it passes with cond still false, check throws
    // IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idle() runs only the main-looper tasks already due and does not advance the clock, so
        // delayed posts need idleFor; the short sleep gives worker threads time to post their
        // results.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The next activity that the app started, waiting for it. */
fun nextStarted(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    // nextStartedActivity removes the intent it returns, so each call yields a later start and no
    // intent is seen twice.
    waitFor { intent = app.nextStartedActivity; intent != null }
    return intent!!
}

/** Starts the app as the launcher does (consent given or not) and returns what the splash opened. */
fun launch(initFirst: Boolean): Intent {
    freshState()
    // Nothing is written for false: each Robolectric test starts with empty SharedPreferences, so
    // decodeBool then gives false.
    if (initFirst) MMKV.defaultMMKV().encode("initFirst", true)
    // The controller is dropped; only the intent that the splash started matters to callers.
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return nextStarted()
}

/** Builds the activity that an intent names, as the system would. */
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
