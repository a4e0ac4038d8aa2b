/*
 * Shows a third-party content feed inside this screen when app configuration has been loaded.
 * onCreate requests the content view for the configured content id with mode "ks". It then
 * registers a callback that takes a "contentfragment" result of that mode and places the returned
 * Fragment into the flAkS container.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.norbelia.total.R
import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.UmUtils
import com.xunmeng.xmads.XmAdsManager
import com.xunmeng.xmads.adbean.XMAdHolder
import com.xunmeng.xmads.callback.AdModel

class KuaiShowActivity : AnGuoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kuai_show)
        val anguoAdParams: AnguoAdParams? = ApiConstant.APP_INFOS
        // With no configuration loaded, neither the content request nor the callback is set up.
        if (anguoAdParams != null) {
            if (!TextUtils.isEmpty(anguoAdParams.yunbao_content_id)) {
                XmAdsManager.getInstance().showContentView(anguoAdParams.yunbao_content_id, "ks", this, UmUtils.getUmChannel())
            }
            XmAdsManager.getInstance().setCallback(object : AdModel.AdCallback {
                override fun callResult(code: Int, tag: String?, holder: XMAdHolder?) {
                    if ("contentfragment" == tag) {
                        if (holder?.adMode == "ks") {
                            // holder is non-null here because its adMode matched.
                            // commitAllowingStateLoss lets the swap go ahead even after the
                            // activity state has been saved.
                            val fragment = holder!!.adObj as Fragment
                            val fragmentTransaction = supportFragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.flAkS, fragment).commitAllowingStateLoss()
                        }
                    }
                }
            })
        }
    }

}
