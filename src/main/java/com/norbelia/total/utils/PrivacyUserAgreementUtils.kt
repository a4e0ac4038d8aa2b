/*
 * Both openers share one helper. It resolves a title and a URL from string resources and starts
 * the web view screen with them as the "title" and "url" extras.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import com.norbelia.total.R
import com.norbelia.total.activity.WebViewX5Acitivity

/** Opens the privacy policy or the user agreement (html files in the assets) in the web view. */
object PrivacyUserAgreementUtils {

    fun openPrivacyPolicy(activity: Activity) = open(activity, R.string.privacy_policy, R.string.privacy_policy_url)

    fun openUserAgreement(activity: Activity) = open(activity, R.string.user_agreement, R.string.user_agreement_url)

    /**
     * The strings are resolved through the activity, so its current locale picks them.
     */
    private fun open(activity: Activity, titleRes: Int, urlRes: Int) {
        activity.startActivity(
            Intent(activity, WebViewX5Acitivity::class.java)
                .putExtra("title", activity.getString(titleRes))
                .putExtra("url", activity.getString(urlRes))
        )
    }
}
