/*
 * Exposes the loaded app parameters and the channel check that ad code runs before showing
 * anything.
 */
package com.norbelia.ads.utils

import com.norbelia.total.bean.AnguoAdParams
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.UmUtils

object AnGuoParams {

    fun getNetWorkParams(): AnguoAdParams? = ApiConstant.APP_INFOS

    /** True when the parameters are loaded and this app's channel is not in close_channel. */
    fun getNetParamsByChannel(): Boolean {
        val params = getNetWorkParams() ?: return false
        // Only exact entries match, because split keeps spaces: "a, official" yields " official",
        // which does not match "official".
        return UmUtils.getUmChannel() !in params.close_channel.split(",")
    }
}
