/*
 * Robolectric checks of the feedback form against a local service. They cover what a valid submit
 * posts and how the button stays disabled while a request runs. They also cover which input is
 * refused with which toast, and how a refusal or an unreachable server is reported.
 */
package com.norbelia.total

import android.app.AlertDialog.*
import android.content.Intent
import android.os.Build.*
import android.view.*
import android.widget.*
import com.norbelia.total.activity.*
import com.norbelia.total.common.ApiConstant
import com.sun.net.httpserver.HttpServer
import localservice.LocalService.feedbacks
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.*
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FeedBackTest {

    /**
     * Fills both fields and taps the submit button, found as the last child of the form that holds
     * the version line. Returns that button.
     */
    private fun FeedBackActivity.submit(content: String, contact: String = ""): View {
        findViewById<EditText>(R.id.feedback_content_edit).setText(content)
        findViewById<EditText>(R.id.feedback_contact_edit).setText(contact)
        val form = findViewById<View>(R.id.tvAppVersion).parent as ViewGroup
        return form.getChildAt(form.childCount - 1).apply { performClick() }
    }

    /**
     * Passes once the newest toast shows this text.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    /** From the about page: the form, shown device lines included, is posted; confirm closes. */
    @Test
    fun postsFeedbackAndClosesOnConfirm() {
        freshState()
        open(Intent(getApplication(), AboutActivity::class.java)).findViewById<View>(R.id.mSiCFeedBack).performClick()
        val fb = open(nextStarted()) as FeedBackActivity
        feedbacks.clear()
        // The content is posted trimmed, so " good " arrives as "good".
        val button = fb.submit(" good ", "qq 123")
        // The button is disabled while the post runs and enabled again once the answer arrives.
        assertFalse(button.isEnabled)
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(mapOf("app_name" to "安果工具", "package_name" to fb.packageName, "content" to "good",
            "contact" to "qq 123", "app_version" to "1.0.0", "android_version" to VERSION.RELEASE, "model" to MODEL),
            feedbacks.single())
        assertTrue(button.isEnabled)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The confirmation dialog has no negative button.
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).visibility)
        dialog.getButton(BUTTON_POSITIVE).performClick()
        waitFor { fb.isFinishing }
    }

    /** Bad input sends nothing; the app_name extra wins; refusal and no service toasted. */
    @Test
    fun checksInputAndShowsFailures() {
        freshState()
        val fb = open(Intent(getApplication(), FeedBackActivity::class.java).putExtra("app_name", "other"))
            as FeedBackActivity
        feedbacks.clear()
        // Whitespace-only content, 1000-character content and a 100-character contact are each
        // refused with their own toast, and the button stays enabled.
        for ((content, contact, msg) in listOf(Triple(" \n ", "", R.string.feed_text_not_allow_empty),
            Triple("a".repeat(1000), "", R.string.feed_word_more_1000),
            Triple("x", "1".repeat(100), R.string.contact_more_100))) {
            assertTrue(fb.submit(content, contact).isEnabled)
            toast(fb.getString(msg))
        }
        // 999 and 99 characters are just inside the limits, so this submit is posted.
        fb.submit("a".repeat(999), "1".repeat(99))
        waitFor { feedbacks.isNotEmpty() }
        assertEquals("other", feedbacks.single()["app_name"])

        // Port 0 picks a free port. The server answers 200 with status false, so the form must
        // show the service's msg.
        val no = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        no.createContext("/") {
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { o -> o.write("""{"status":false,"msg":"full"}""".toByteArray()) }
        }
        no.start()
        for ((url, msg) in listOf("http://127.0.0.1:${no.address.port}/" to "full",
            "http://127.0.0.1:1/x" to fb.getString(R.string.net_err))) {
            ApiConstant.FEEDBACK_URL = url
            val button = fb.submit("x")
            toast(msg)
            assertTrue(button.isEnabled)
        }
        no.stop(0)
    }
}
