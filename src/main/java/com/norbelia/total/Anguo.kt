/*
 * The Application class stores itself in a global, so helpers without a Context can reach it, and
 * starts MMKV storage. goMainPage sends a launch screen either through the splash ad or straight
 * to the main activity.
 */
package com.norbelia.total

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import com.norbelia.ads.utils.AnGuoParams
import com.norbelia.total.activity.SplashAdActivity
import com.tencent.mmkv.MMKV

class Anguo : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must run before any helper reads Anguo.app, because reading the lateinit before it
        // is set throws.
        app = this
        MMKV.initialize(this)
    }

    companion object {
        lateinit var app: Application

        /**
         * Opens the splash ad first when the channel allows ads and a splash id is set, else the
         * main page directly; the calling screen is finished either way.
         */
        fun goMainPage(activity: Activity, mainActivity: Class<Activity>) {
            val splashId = AnGuoParams.getNetWorkParams()?.mbws_splash_id
            // Missing parameters fail the channel check, and a blank splash id skips the ad.
            val intent = if (AnGuoParams.getNetParamsByChannel() && !TextUtils.isEmpty(splashId)) {
                Intent(activity, SplashAdActivity::class.java)
                    .putExtra("postId", splashId)
                    .putExtra("mainActivity", mainActivity)
            } else {
                Intent(activity, mainActivity)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
