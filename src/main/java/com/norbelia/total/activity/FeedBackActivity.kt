/*
 * Collects a user's feedback text and contact details, validates them, and posts them with app and
 * device details to the feedback endpoint. onCreate styles the toolbar and calls initData, which
 * writes the app version, device model and Android version into three Button labels.
 * feedback_click later reads those same labels back as request fields, so initData must have run
 * first. Submitting disables the clicked view and sends the request on a new thread through
 * OkManager. Each result callback re-enables the view on the UI thread before showing a dialog or
 * toast.
 */
package com.norbelia.total.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.norbelia.total.R
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.net.OkManager
import com.norbelia.total.utils.PhoneUtil
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.ToolbarUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import org.json.JSONObject

class FeedBackActivity : AnGuoBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        val toolbarBg = findViewById<Toolbar>(R.id.toolbar)
        StatusBarUtil.initStatusBar(this, false, R.color.color_main)
        ToolbarUtils.setToobar(R.string.feed_back, toolbarBg, this)
        toolbarBg.setBackgroundColor(resources.getColor(R.color.color_main))
        initData()
    }

    private fun initData() {
        try {
            // Flag 0 asks only for basic package info, which is enough for versionName. If the
            // lookup fails, the label shows a fallback string instead, and that string is what
            // later gets sent as app_version.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            findViewById<Button>(R.id.tvAppVersion).text = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            findViewById<Button>(R.id.tvAppVersion).setText(R.string.version_not_fond)
            e.printStackTrace()
        }

        // 手机设备信息
        findViewById<Button>(R.id.tvAppModel).text = PhoneUtil.getMobileModel(this)

        // 当前安卓版本
        findViewById<Button>(R.id.tvAndroidVersion).text = PhoneUtil.getSystemVersion()
    }

    fun feedback_click(view: View) {
        val content = findViewById<EditText>(R.id.feedback_content_edit).text.toString().trim()
        val contact = findViewById<EditText>(R.id.feedback_contact_edit).text.toString().trim()
        when {
            // The checks run in this order, so an over-long text is reported before an empty one.
            // The limit is exclusive: 999 characters after trimming pass, while 1000 are rejected.
            // The contact may be empty, but 100 or more characters are rejected.
            content.length >= 1000 -> {
                ToastUtils.showShort(R.string.feed_word_more_1000)
            }
            TextUtils.isEmpty(content) -> {
                ToastUtils.showShort(getString(R.string.feed_text_not_allow_empty))
            }
            contact.length >= 100 -> {
                ToastUtils.showShort(getString(R.string.contact_more_100))
            }
            else -> {
                // Disabling the view blocks repeated submissions while the request is in flight.
                // The success, failure and error paths below each turn it back on.
                view.isEnabled = false
                view.isClickable = false
                Thread {
                    try {
                        val url = ApiConstant.FEEDBACK_URL
                        val data = HashMap<String, String>()
                        // An app_name extra passed in the launching intent overrides the app's own
                        // name resource.
                        val appNameFromIntent = intent.getStringExtra("app_name")
                        if (appNameFromIntent != null) {
                            data["app_name"] = appNameFromIntent
                        } else {
                            data["app_name"] = resources.getString(R.string.app_name)
                        }
                        data["package_name"] = packageName
                        data["content"] = content
                        data["contact"] = contact
                        data["app_version"] = findViewById<Button>(R.id.tvAppVersion).text.toString().trim()
                        data["android_version"] = findViewById<Button>(R.id.tvAndroidVersion).text.toString().trim()
                        data["model"] = findViewById<Button>(R.id.tvAppModel).text.toString().trim()

                        OkManager.getInstance().sendStringByPostMethod(url, data, object : OkManager.CallBackJsonObject {
                            override fun onResponse(jsonObject: JSONObject, message: String, status: Boolean, data: String) {
                                // The response is handled on the UI thread because it changes the
                                // view and shows a dialog or toast.
                                runOnUiThread {
                                    view.isEnabled = true
                                    view.isClickable = true
                                    if (status) {
                                        // On success the server message appears in a confirm
                                        // dialog with the cancel button hidden, so the only choice
                                        // is confirm, which closes this screen.
                                        val confirmPopup =
                                            XPopup.Builder(this@FeedBackActivity)
                                                .asConfirm(
                                                    getString(R.string.feedback_success),
                                                    message,
                                                    OnConfirmListener {
                                                        finish()
                                                    })
                                        confirmPopup.isHideCancel = true
                                        confirmPopup.show()
                                    } else {
                                        // When status is false, the server's message is shown
                                        // unchanged.
                                        ToastUtils.showShort(message)
                                    }
                                }
                            }
                        }, OkManager.CallBackError {
                            // Transport errors show only the generic network error text, not the
                            // server message.
                            runOnUiThread {
                                view.isEnabled = true
                                view.isClickable = true
                                ToastUtils.showShort(resources.getString(R.string.net_err))
                            }
                        })
                    } catch (e: Exception) {
                        view.isEnabled = true
                        view.isClickable = true
                        ToastUtils.showShort(resources.getString(R.string.net_err) + e.message)
                    }
                }.start()
            }
        }
    }
}
