/*
 * Shows a splash ad, then moves on to the main activity class passed in the intent. onCreate reads
 * the ad slot id from "postId" and the target class from "mainActivity", then loadSplashAd builds
 * the NxSplash ad. Missing runtime permissions are requested first with request code 1, and the ad
 * loads only when that result arrives, whatever the user chose. If nothing is missing, the ad
 * loads at once. A loaded ad is shown right away, and either closing it or an error leads to
 * jumpMain, which starts the target and finishes this screen.
 */
package com.norbelia.total.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.net.nianxiang.adsdk.ad.AdError
import cn.net.nianxiang.adsdk.ad.INxSplashListener
import cn.net.nianxiang.adsdk.ad.NxSplash
import com.norbelia.total.R

class SplashAdActivity : AnGuoBaseActivity() {

    private var mSplashContainer: FrameLayout? = null
    private var nxSplash: NxSplash? = null
    /**
     * Holds the PERMISSIONS not yet granted. It is filled in loadSplashAd and then only read.
     */
    private val permissionList: MutableList<String> = ArrayList()
    private var mCodeId: String? = ""
    private var mainActivity: Class<Activity>? = null

    /**生命周期*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_chuanshanjia)

        //读取传入参数
        intent.extras!!.run {
            // The intent's extras must be non-null because of the !! above. A missing postId
            // leaves mCodeId null.
            mCodeId = getString("postId")
        }

        mainActivity = intent.getSerializableExtra("mainActivity") as Class<Activity>?

        //初始化控件
        mSplashContainer = findViewById<FrameLayout>(R.id.splash_container)

        loadSplashAd()
    }

    private fun loadSplashAd() {
        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below M nothing is added, so the ad loads immediately.
            for (permission in PERMISSIONS) {
                val permissionCode = ContextCompat.checkSelfPermission(this, permission)
                if (permissionCode != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission)
                }
            }
        }

        // Built before any permission request, so onRequestPermissionsResult can call load on it.
        nxSplash = NxSplash(this, mSplashContainer, mCodeId, object : INxSplashListener {
            override fun onAdClicked() {
                Log.e(TAG, "onAdClicked: ")
            }

            override fun onAdClosed() {
                Log.e(TAG, "onAdClosed: ")
                // Closing and errors are the only two routes to the main activity. Skip, click and
                // tick only log.
                jumpMain()
            }

            /**点击跳过*/
            override fun onAdSkip() {
                Log.e(TAG, "onAdSkip: ")
            }

            /**获取剩余时间*/
            override fun onAdTick(remainingTime: Int) {
                Log.d("SplashAdActivity", "倒计时剩余时长$remainingTime")
            }

            override fun onError(adError: AdError) {
                Log.e(TAG, "onError: splash onError " + adError.errorCode + " " + adError.errorMsg)
                jumpMain()
            }

            override fun onAdLoaded() {
                Log.e(TAG, "onAdLoaded: ")
                // The load callback triggers showing, so the ad appears as soon as it is ready.
                nxSplash!!.show()
            }

            override fun onAdShow() {
                Log.e(TAG, "onAdShow: ")
            }
        })

        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 1)
        } else {
            nxSplash!!.load()
        }
    }

    private fun jumpMain() {
        val i = Intent(this, mainActivity)
        startActivity(i)
        finish()
    }

    /**销毁操作*/
    override fun onDestroy() {
        super.onDestroy()
        // Removes the ad views from the container when the screen is destroyed.
        mSplashContainer?.removeAllViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Matches the code used in loadSplashAd. The grant results are not checked, so the ad
        // loads even after a denial.
        if (1 == requestCode) {
            nxSplash!!.load()
        }
    }

    companion object {
        private const val TAG = "SplashActivity"
        private val PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        private const val AD_TIME_OUT = 3000
    }
}
