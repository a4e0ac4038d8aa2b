/*
 * Sets up several ad and content SDKs from the app configuration in ApiConstant.APP_INFOS, then
 * loads and shows reward video, full-screen video, interstitial and banner ads through the Nx ad
 * classes. Each init step runs at most once per process and records success in an ApiConstant
 * flag, and initJuHeSdk then derives INIT_BY_HAS from those flags. The three load methods share a
 * cache in the companion object: one ad object per kind, and each ad shows itself from its own
 * onAdLoaded callback. These load methods do nothing until ApiConstant.INIT_AD_APPID_PANGOLIN is
 * true, a flag this file only reads, while the banner method checks channel parameters instead.
 */
package com.norbelia.ads.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout

import cn.net.nianxiang.adsdk.ad.AdError
import cn.net.nianxiang.adsdk.ad.INxBannerListener
import cn.net.nianxiang.adsdk.ad.INxFullscreenVideoListener
import cn.net.nianxiang.adsdk.ad.INxInterstitialListener
import cn.net.nianxiang.adsdk.ad.INxRewardVideoListener
import cn.net.nianxiang.adsdk.ad.NxBanner
import cn.net.nianxiang.adsdk.ad.NxFullscreenVideo
import cn.net.nianxiang.adsdk.ad.NxInterstitial
import cn.net.nianxiang.adsdk.ad.NxRewardVideo

import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.chuanshanjia.UIUtils
import com.beiyinapp.novelsdk.BYConfig
import com.duoyou.task.openapi.DyAdApi
import com.xiaoyun.yunbao.YunBaoSdk
import com.xunmeng.xmads.XmAdsManager

/**
 * Holds only a companion object, so every field below is process-wide state shared by all callers.
 */
class JuHeAds {
    companion object {
        private val TAG = "ChuanShanJiaAds"
        /**
         * Last built ad of each kind; the load methods replace these, and the listeners read them
         * back to call show.
         */
        var rewardVideo: NxRewardVideo? = null
        var fullScreenVideo: NxFullscreenVideo? = null
        var nxInterstitial: NxInterstitial? = null
        // The screen and id that each cached ad was built for; another screen or id builds it anew.
        private var rewardVideoFor: Pair<Activity, String>? = null
        private var fullScreenVideoFor: Pair<Activity, String>? = null
        private var nxInterstitialFor: Pair<Activity, String>? = null

        /**
         * INIT_BY_HAS is computed after every init call, so it reflects flags set in this run. It
         * is true when channel network params allow it and at least one of the four SDK flags is
         * set: with only INIT_DUOLIANG set and channel params true it is true, and with channel
         * params false it is false whatever the flags.
         */
        fun initJuHeSdk(context: Application) {
            initZhuiFeng(context)
            AnguoAds.initChuanShanJiaId()
            initDuoLiang(context)
            initYunBao(context)
            initAiBianXian()

            ApiConstant.INIT_BY_HAS = (AnGuoParams.getNetParamsByChannel()
                    && (ApiConstant.INIT_BOOK_ZHUIFANG
                    || ApiConstant.INIT_DUOLIANG
                    || ApiConstant.INIT_YUNBAO
                    || ApiConstant.INIT_AIBIANXIAN))
        }

        //初始化追风sdk
        fun initZhuiFeng(context: Context) {
            // The guard makes a repeat call a no-op once initialization has succeeded; if
            // APP_INFOS is null or the id is empty, the flag stays false and a later call tries
            // again.
            if (ApiConstant.INIT_BOOK_ZHUIFANG) return
            ApiConstant.APP_INFOS?.let {
                if (!TextUtils.isEmpty(it.zhuifeng_id)) {
                    BYConfig.initNovel(context, it.zhuifeng_id)
                    ApiConstant.INIT_BOOK_ZHUIFANG = true
                }
            }
        }

        fun initAiBianXian() {
            if (ApiConstant.INIT_AIBIANXIAN) return
            ApiConstant.APP_INFOS?.let {
                if (!TextUtils.isEmpty(it.aibianxian_app_id)
                    && !TextUtils.isEmpty(it.aibianxian_app_secret)
                ) {
                    // Once both values are non-empty only the flag is set; no SDK call is made
                    // here.
                    ApiConstant.INIT_AIBIANXIAN = true
                }
            }

        }

        fun initDuoLiang(context: Context) {
            if (ApiConstant.INIT_DUOLIANG) return
            ApiConstant.APP_INFOS?.let {
                if (!TextUtils.isEmpty(it.duoliang_app_id)
                    && !TextUtils.isEmpty(it.duoliang_app_secret)
                ) {
                    // Runs only when both id and secret are non-empty, and passes the channel
                    // string from UmUtils.getUmChannel.
                    DyAdApi.getDyAdApi().init(
                        context,
                        it.duoliang_app_id,
                        it.duoliang_app_secret,
                        UmUtils.getUmChannel()
                    )

                    ApiConstant.INIT_DUOLIANG = true

                }
            }
        }

        fun initYunBao(context: Application) {
            if (ApiConstant.INIT_YUNBAO) return
            ApiConstant.APP_INFOS?.let {
                // All three ids must be non-empty; the interaction id is passed before the app id,
                // and the content id is checked but not passed.
                if (!TextUtils.isEmpty(it.yunbao_app_id)
                    && !TextUtils.isEmpty(it.yunbao_interaction_app_id)
                    && !TextUtils.isEmpty(it.yunbao_content_id)
                ) {
                    XmAdsManager.getInstance().setDebug(true)
                    YunBaoSdk.getInstance().initApplication(
                        context, it.yunbao_interaction_app_id,
                        it.yunbao_app_id,
                        UmUtils.getUmChannel()
                    )
                    ApiConstant.INIT_YUNBAO = true
                }

            }
        }

        /**
         * 激励视频广告
         */
        fun loadRewardVideoAD(activity: Activity, postId: String) {

            // Without this flag nothing is built or loaded; this method logs the reason, while the
            // full-screen and interstitial methods return silently.
            if (!ApiConstant.INIT_AD_APPID_PANGOLIN) {
                Log.e(TAG, "loadRewardVideoAD: 穿山甲广告尚未初始化")
                return
            }

            Log.e(TAG, "showFullScreen: C")
            // The ad object is kept in the companion and reused while the activity and postId stay
            // the same.
            if (rewardVideo == null || rewardVideoFor != Pair(activity, postId)) {
                // The pair is stored before construction, so a later call with the same activity
                // and id skips this block and only calls load again.
                rewardVideoFor = Pair(activity, postId)
                rewardVideo = NxRewardVideo(
                    activity,
                    postId,
                    0,
                    true,
                    object : INxRewardVideoListener {
                        override fun onError(adError: AdError?) {
                            Log.e(TAG, "showFullScreen: onErrorp0" + adError?.errorCode)
                            Log.e(TAG, "showFullScreen: onErrorp0" + adError?.errorMsg)
                        }

                        override fun onAdShow() {
                            Log.e(TAG, "onAdShow: ")
                        }

                        override fun onAdClicked() {
                            Log.e(TAG, "onAdClicked: ")
                        }

                        override fun onAdLoaded() {
                            Log.e(TAG, "onAdLoaded: ")
                            // show goes through the companion field, so it shows whatever ad the
                            // field holds when the callback fires.
                            rewardVideo?.show()
                        }

                        override fun onAdClose() {
                            Log.e(TAG, "onAdClose: ")
                        }

                        override fun onVideoComplete() {
                            Log.e(TAG, "onVideoComplete: ")
                        }

                        override fun onSkippedVideo() {
                            Log.e(TAG, "onSkippedVideo: ")
                        }
                    })
            }
            // load runs on every call, including for a reused ad; showing happens only in
            // onAdLoaded.
            rewardVideo?.load()
        }

        /**
         * 全屏视频广告
         */
        fun loadScreenVideoAD(activity: Activity, postId: String) {

            if (!ApiConstant.INIT_AD_APPID_PANGOLIN) {
                return
            }
            // Same cache-and-show flow as the reward video, with every callback except onAdLoaded
            // left empty.
            if (fullScreenVideo == null || fullScreenVideoFor != Pair(activity, postId)) {
                fullScreenVideoFor = Pair(activity, postId)
                fullScreenVideo = NxFullscreenVideo(activity, postId, 0,
                    true,object : INxFullscreenVideoListener {

                    override fun onError(adError: AdError?) {

                    }

                    override fun onAdShow() {
                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdLoaded() {
                        fullScreenVideo?.show()
                    }

                    override fun onAdClose() {
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onSkippedVideo() {
                    }

                })
            }
            fullScreenVideo?.load()
        }


        /**
         * 插屏广告
         */
        fun loadtableplaqueAd(activity: Activity, postIdChuanShanJia: String) {
            if (!ApiConstant.INIT_AD_APPID_PANGOLIN) {
                return
            }
            if (nxInterstitial == null || nxInterstitialFor != Pair(activity, postIdChuanShanJia)) {
                nxInterstitialFor = Pair(activity, postIdChuanShanJia)
                // Same cache-and-show flow as the other two kinds, but the constructor also takes
                // two size values computed from the screen width in dp.
                nxInterstitial = NxInterstitial(
                    activity, postIdChuanShanJia,
                    object : INxInterstitialListener {

                        override fun onError(adError: AdError?) {
                        }

                        override fun onAdShow() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdLoaded() {
                            nxInterstitial?.show()
                        }

                        override fun onAdClosed() {
                        }

                        override fun onRenderFail(adError: AdError?) {
                        }

                        override fun onRenderSuccess() {
                        }

                    },
                    UIUtils.getScreenWidthDp(activity) * 3 / 4,
                    UIUtils.getScreenWidthDp(activity)
                )

            }
            nxInterstitial?.load()
        }


        /**
         * banner 广告
         */
        fun showBannerAd(activity: Activity, flad: FrameLayout) {
            // Banners skip INIT_AD_APPID_PANGOLIN and instead need channel network params and a
            // non-empty mbws_banner_id; when getNetWorkParams returns null the id becomes empty
            // and the method returns.
            if (!AnGuoParams.getNetParamsByChannel()) return
            val chuanshanJiaId = AnGuoParams.getNetWorkParams()?.mbws_banner_id ?: ""
            if (TextUtils.isEmpty(chuanshanJiaId)) {
                return
            }
            // Reads the screen width in pixels from the default display, for example 1080 on a
            // 1080-pixel-wide screen, and passes it to the banner as a float.
            val size = Point()
            activity.windowManager.defaultDisplay.getSize(size)
            val width = size.x.toFloat()
            // The variable is declared before it is assigned so that the listener below can refer
            // to the banner it belongs to.
            var nxBanner: NxBanner? = null
            nxBanner = NxBanner(
                activity, chuanshanJiaId, flad, object : INxBannerListener {
                    override fun onError(adError: AdError) {
                        Log.e(TAG, "onError: error ${adError.errorCode}, ${adError.errorMsg}")
                    }

                    override fun onAdShow() {
                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdLoaded() {
                        nxBanner?.show()
                    }

                    override fun onAdClose() {
                    }

                }, 15000, width, 0.0f
            )
            // The banner is never cached: each call builds and loads a new one into flad, which
            // shows itself once onAdLoaded fires.
            nxBanner.load()
        }

    }
}
