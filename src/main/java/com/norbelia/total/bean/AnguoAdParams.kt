package com.norbelia.total.bean

/**
 * One app's entry of the app service. Every field defaults to "" so that Gson keeps the default
 * for a field the service leaves out.
 */
data class AnguoAdParams(
    val package_name: String = "",
    val app_name: String = "",
    val down_app_url: String = "",
    val zhuifeng_id: String = "",
    val duoliang_app_id: String = "",
    val duoliang_app_secret: String = "",
    val yunbao_app_id: String = "",
    val yunbao_interaction_app_id: String = "",
    val yunbao_content_id: String = "",
    val aibianxian_app_id: String = "",
    val aibianxian_app_secret: String = "",
    val mbws_app_id: String = "",
    val mbws_splash_id: String = "",
    val mbws_banner_id: String = "",
    val close_channel: String = ""
)
