/*
 * Sets INIT_AD_APPID_PANGOLIN once, and only when the loaded parameters carry a non-empty
 * mbws_app_id. Later calls return early.
 */
package com.norbelia.ads.utils

import android.text.TextUtils
import com.norbelia.total.common.ApiConstant

object AnguoAds {

    fun initChuanShanJiaId() {
        if (ApiConstant.INIT_AD_APPID_PANGOLIN) return
        ApiConstant.APP_INFOS?.let {
            if (!TextUtils.isEmpty(it.mbws_app_id)) {
                ApiConstant.INIT_AD_APPID_PANGOLIN = true
            }
        }
    }
}
