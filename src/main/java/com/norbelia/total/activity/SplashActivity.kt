/*
 * Fetches this app's parameters on a background thread, then starts the ad SDK on the main thread
 * and opens either the main page or the policy agreement screen. Because the UI step runs only
 * after the request finishes or fails, ApiConstant.APP_INFOS is already assigned unless the fetch
 * or parse threw.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.norbelia.ads.utils.JuHeAds
import com.norbelia.total.Anguo
import com.norbelia.total.bean.DataForYzdzy
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.OKHttpUtils
import com.tencent.mmkv.MMKV

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs off the main thread because Android rejects network calls made on it.
        Thread {
            // This app's parameters from the app service; APP_INFOS stays null on any failure.
            try {
                val json = OKHttpUtils.loadStringFromUrl(ApiConstant.APP_UPDATE_URL_INDEX + "?market_type=android")
                // Keeps only the entry whose package_name equals this app's package, or null if
                // none matches.
                ApiConstant.APP_INFOS = Gson().fromJson(json, DataForYzdzy::class.java)
                    .data.firstOrNull { it.package_name == packageName }
            } catch (e: Exception) {
                Log.e("SplashActivity", "app parameters not loaded", e)
            }
            runOnUiThread {
                JuHeAds.initJuHeSdk(application)
                val mainActivity = AboutActivity::class.java as Class<Activity>
                // The flag reads false when it was never stored, so a first launch goes to the
                // policy screen.
                if (MMKV.defaultMMKV().decodeBool("initFirst")) {
                    Anguo.goMainPage(this, mainActivity)
                } else {
                    // The target class rides along as an extra, and finish() removes the splash
                    // from the back stack.
                    startActivity(Intent(this, PolicyAgreementActivity::class.java).putExtra("mainActivity", mainActivity))
                    finish()
                }
            }
        }.start()
    }
}
