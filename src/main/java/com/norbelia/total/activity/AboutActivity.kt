/*
 * Builds the about screen: after the base setup it recolors the toolbar and status bar, shows the
 * app version, hides two rows based on static flags, and wires each row to a helper in
 * SettingUtils or PrivacyUserAgreementUtils. All the work happens in onCreate, and every click
 * handler passes this activity as its context.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.norbelia.ads.utils.AnGuoParams
import com.norbelia.total.R
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.SettingUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.SettingItemCheckableView
import com.xuexiang.xupdate.utils.UpdateUtils

class AboutActivity : AnGuoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        val toolbarV = findViewById<Toolbar>(R.id.toolbar)
        toolbarV.setBackgroundColor(resources.getColor(R.color.color_main))
        // Runs after AnGuoBaseActivity.onCreate has already called initStatusBar with false, so
        // this second call with true replaces the base setting for this screen only.
        StatusBarUtil.initStatusBar(this, true, R.color.color_main)
        ToolbarUtils.setToobar(R.string.about, toolbarV, this)

        val mSiCEntertainmentV = findViewById<SettingItemCheckableView>(R.id.mSiCEntertainment)
        // The entertainment row is shown only when ApiConstant.INIT_BY_HAS is true; when false it
        // is GONE, so its click listener below can never fire.
        mSiCEntertainmentV.visibility = if (ApiConstant.INIT_BY_HAS) View.VISIBLE else View.GONE

        val mLLAOtherApp = findViewById<LinearLayout>(R.id.mLLAAOtherApp)
        // The other-apps row follows AnGuoParams.getNetParamsByChannel().
        mLLAOtherApp.visibility =
            if (AnGuoParams.getNetParamsByChannel()) View.VISIBLE else View.GONE

        val mTvVersionCode = findViewById<TextView>(R.id.mTvVersionCode)
        // String.format fills the placeholder in the current_version string with the version name
        // that UpdateUtils reads for this app.
        mTvVersionCode.text = String.format(
            getString(R.string.current_version),
            UpdateUtils.getVersionName(this)
        )

        findViewById<SettingItemCheckableView>(R.id.mSiCGicePraise)
            .setOnItemClickListener {
                SettingUtils.fiveStar(this)
            }

        findViewById<SettingItemCheckableView>(R.id.mSiCFeedBack)
            .setOnItemClickListener {
                SettingUtils.feedBack(this)
            }

        findViewById<SettingItemCheckableView>(R.id.mSiCPocicy)
            .setOnItemClickListener {
                PrivacyUserAgreementUtils.openPrivacyPolicy(this)
            }

        findViewById<SettingItemCheckableView>(R.id.mSiCUserAgree)
            .setOnItemClickListener {
                PrivacyUserAgreementUtils.openUserAgreement(this);
            }

        findViewById<SettingItemCheckableView>(R.id.mSiCEntertainment)
            .setOnItemClickListener {
                SettingUtils.openEntertainmen(this);
            }

        // Looks up the same row as mLLAOtherApp a second time; while that row is GONE, this click
        // handler cannot be reached.
        findViewById<LinearLayout>(R.id.mLLAAOtherApp)
            .setOnClickListener {
                SettingUtils.openOtherAppActivity(this);
            }
    }
}
