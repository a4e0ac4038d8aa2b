/*
 * Keeps process-wide mutable state in a companion object: boolean init flags that start false,
 * shared app info that starts null, and service endpoint URLs. Every reader sees the same values
 * until one is reassigned.
 */
package com.norbelia.total.common

import com.norbelia.total.bean.AnguoAdParams

class ApiConstant {

    companion object {
        var INIT_AD_APPID_PANGOLIN = false
        var INIT_BOOK_ZHUIFANG = false
        var INIT_DUOLIANG = false
        var INIT_YUNBAO = false
        var INIT_AIBIANXIAN = false
        var INIT_BY_HAS = false
        var APP_INFOS: AnguoAdParams? = null
        var APP_UPDATE_URL = "https://app-service.example/app/ad/v3/update.php"
        var APP_UPDATE_URL_INDEX = "https://app-service.example/app/ad/v3/index.php"
        var FEEDBACK_URL = "https://feedback.example/app/lib/v1/feedback/feed_back.php"
    }

}
