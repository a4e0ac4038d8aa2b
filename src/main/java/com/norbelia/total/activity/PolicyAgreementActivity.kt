/*
 * Shows the privacy consent screen and keeps the user from entering the app until they agree. The
 * target main activity class arrives in the intent and is stored in mainActivity by onNewIntent.
 * onCreate calls onNewIntent itself before initData, so the field is set before any button can
 * fire. initData builds one text from three plain strings with two bracketed, coloured, clickable
 * titles between them; these open the privacy policy and the user agreement. Agreeing records a
 * flag in MMKV and goes to the main page, refusing finishes the activity, and Back is ignored.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norbelia.total.Anguo
import com.norbelia.total.R
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.view.round.RoundTextView
import com.tencent.mmkv.MMKV

/**
 * 隐私权限政策页面
 */

class PolicyAgreementActivity : AnGuoBaseActivity() {

    /**
     * Read from the "mainActivity" extra. The launching intent must carry a Class there, or the
     * non-null cast fails.
     */
    lateinit var  mainActivity: Class<Activity>

    /**生命周期--onCreate*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_agreement)

        // Reuses the extra-reading logic for the first launch. Any later intent delivered to this
        // activity replaces mainActivity the same way.
        onNewIntent(intent)

        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mainActivity = intent!!.getSerializableExtra("mainActivity") as Class<Activity>
    }

    /**初始化数据*/
    private fun initData() {

        // Final text order is str1, the privacy title, str2, the agreement title, then str3.
        val spanBuilder = SpannableStringBuilder(resources.getString(R.string.read_private_str1))

        /**隐私政策*/
        val privacyPolicySpanStr = SpannableString("《" + resources.getString(R.string.privacy_policy) + "》")
        //设置部分文字点击事件
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyUserAgreementUtils.openPrivacyPolicy(this@PolicyAgreementActivity)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //用来去除超链接的下划线
                ds.isUnderlineText = false
            }
        }
        // The span covers the whole title, both brackets included. EXCLUSIVE_EXCLUSIVE keeps it
        // from spreading onto the text appended after it.
        privacyPolicySpanStr.setSpan(privacyClickableSpan, 0, privacyPolicySpanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置部分文字颜色
        val privacyForegroundColorSpan = ForegroundColorSpan(
            Color.parseColor("#4A86E8")
        )
        privacyPolicySpanStr.setSpan(privacyForegroundColorSpan, 0, privacyPolicySpanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append(privacyPolicySpanStr)
        spanBuilder.append(resources.getString(R.string.read_private_str2))

        /**用户协议*/
        val userAgreementSpanStr = SpannableString("《" + resources.getString(R.string.user_agreement) + "》")
        //设置部分文字点击事件
        val userClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyUserAgreementUtils.openUserAgreement(this@PolicyAgreementActivity)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //用来去除超链接的下划线
                ds.isUnderlineText = false
            }
        }
        userAgreementSpanStr.setSpan(userClickableSpan, 0, userAgreementSpanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置部分文字颜色
        val userForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#4A86E8"))
        // Uses the same colour and range rules as the privacy title, so both links look alike.
        userAgreementSpanStr.setSpan(userForegroundColorSpan, 0, userAgreementSpanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanBuilder.append(userAgreementSpanStr)
        spanBuilder.append(resources.getString(R.string.read_private_str3))

        //给TextView赋值
        findViewById<TextView>(R.id.tvAPAInfoStr).movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod, set just above, routes touches to the ClickableSpans. Without it the
        // titles would not respond to taps.
        findViewById<TextView>(R.id.tvAPAInfoStr).text = spanBuilder
        // A transparent highlight hides the background otherwise drawn behind a pressed link.
        findViewById<TextView>(R.id.tvAPAInfoStr).setHighlightColor(
            ContextCompat.getColor(
                applicationContext, android.R.color.transparent))

        //同意并进入按钮监听点击
        findViewById<RoundTextView>(R.id.rtvAPAAgreeAndEnter).setOnClickListener {
            // The flag is written before navigation, so it is stored even though goMainPage takes
            // the user away from this screen.
            MMKV.defaultMMKV().encode("initFirst", true)
            Anguo.goMainPage(this, mainActivity)
        }

        //不同意按钮监听点击
        findViewById<TextView>(R.id.tvAPAUnAgree).setOnClickListener { finish() }

    }

    /**
     * Back is swallowed so the user must choose. The disagree button, through finish, is the only
     * way this class closes the screen.
     */
    override fun onBackPressed() {
        //不用调用父类方法
    }

}
