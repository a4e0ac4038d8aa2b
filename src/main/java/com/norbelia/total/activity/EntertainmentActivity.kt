/*
 * Hosts a menu of entry points into several third-party SDKs. initView styles the DyAdApi title
 * bar and hides each row whose ApiConstant flag is false. initData then attaches YunBaoSdk and its
 * floating button when INIT_YUNBAO is set, and wires the row clicks. The YunBaoSdk, IBXSdk and
 * DyAdApi paths share one user id cached in the default MMKV under the "oaid" key, so each SDK
 * receives the same value across launches. onDestroy removes the floating button under the same
 * flag that showed it.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.aiyingli.ibxmodule.IBXSdk
import com.norbelia.total.R
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.SystemUtils
import com.norbelia.total.view.round.RoundRelativeLayout
import com.duoyou.task.openapi.DyAdApi
import com.tencent.mmkv.MMKV
import com.xiaoyun.yunbao.YunBaoSdk

class EntertainmentActivity : AnGuoBaseActivity() {
    private val TAG = "EntertainmentActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entertainment)
        // Both initView and initData look up views from activity_entertainment, so they must run
        // after setContentView.
        initView()
        initData()

    }

    private fun initView() {
        DyAdApi.getDyAdApi().setTitleBarColor(R.color.color_main)
        DyAdApi.getDyAdApi().setTitle(getString(R.string.play_game_get_money))

        val rvAEBook = findViewById<RoundRelativeLayout>(R.id.rvAEBook)
        rvAEBook.visibility = if (ApiConstant.INIT_BOOK_ZHUIFANG) View.VISIBLE else View.GONE

        val rvAEGetMoney = findViewById<RoundRelativeLayout>(R.id.rvAEGetMoney)
        rvAEGetMoney.visibility = if (ApiConstant.INIT_DUOLIANG) View.VISIBLE else View.GONE

        val rvAEVideo = findViewById<RoundRelativeLayout>(R.id.rvAEVideo)
        rvAEVideo.visibility = if (ApiConstant.INIT_YUNBAO) View.VISIBLE else View.GONE

        val rvPlayAppgetMoney = findViewById<RoundRelativeLayout>(R.id.rvPlayAppgetMoney)
        rvPlayAppgetMoney.visibility = if (ApiConstant.INIT_AIBIANXIAN) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // This uses the same flag as the showSuspendButton call in initData, so the button is
        // dismissed only when it was shown.
        if (ApiConstant.INIT_YUNBAO) {
            YunBaoSdk.getInstance().dismissSuspendButton();
        }
    }

    private fun initData() {

        if (ApiConstant.INIT_YUNBAO) {
            YunBaoSdk.getInstance().initActivity(this);
            // Reads the cached id; if it is missing or empty, a new one is generated and stored so
            // that later calls, including those in showAiBianXianSdk and showDuoLiangSdk, reuse
            // it.
            var uid = MMKV.defaultMMKV().decodeString("oaid")
            if (TextUtils.isEmpty(uid)) {
                uid = SystemUtils.getUniqueIdentificationCode(this);
                MMKV.defaultMMKV().encode("oaid", uid);
            }
            YunBaoSdk.getInstance().initSetting(this, uid);
            val height = windowManager.defaultDisplay.height

            // Places the button 300 pixels above the display height; for a display 1920 pixels
            // tall, the vertical argument is 1620.
            YunBaoSdk.getInstance().showSuspendButton(this, 100, height - 300);
        }

        findViewById<RoundRelativeLayout>(R.id.rvAEBook)
            .setOnClickListener { }

        findViewById<RoundRelativeLayout>(R.id.rvAEGetMoney)
            .setOnClickListener {
                showDuoLiangSdk()
            }

        findViewById<RoundRelativeLayout>(R.id.rvAEVideo)
            .setOnClickListener {
                startActivity(Intent(this, KuaiShowActivity::class.java))
            }

        findViewById<RoundRelativeLayout>(R.id.rvPlayAppgetMoney)
            .setOnClickListener {
                showAiBianXianSdk()
            }

    }

    internal fun showAiBianXianSdk() {
        var uid = MMKV.defaultMMKV().decodeString("oaid")
        if (TextUtils.isEmpty(uid)) {
            uid = SystemUtils.getUniqueIdentificationCode(this)
            MMKV.defaultMMKV().encode("oaid", uid)
        }

        // ApiConstant.APP_INFOS must be set before this click, because the !! operator throws
        // NullPointerException if it is null.
        IBXSdk.getInstance().init(
            application,
            ApiConstant.APP_INFOS!!.aibianxian_app_id,
            ApiConstant.APP_INFOS!!.aibianxian_app_secret,
            uid
        ).start(this)
    }

    internal fun showDuoLiangSdk() {
        var uid = MMKV.defaultMMKV().decodeString("oaid")
        if (TextUtils.isEmpty(uid)) {
            uid = SystemUtils.getUniqueIdentificationCode(this)
            MMKV.defaultMMKV().encode("oaid", uid)
        }
        DyAdApi.getDyAdApi().jumpAdList(this, uid, 0)
    }
}
