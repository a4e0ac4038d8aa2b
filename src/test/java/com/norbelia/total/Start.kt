/*
 * Walks the app from a cold start to AboutActivity one screen at a time, using the shared helpers
 * in TestSupport. Each pass records the current screen with show, clicks agree if it is the
 * consent screen, lets three seconds of main-looper time pass, then builds whatever activity the
 * app started next through nextStarted and open. The loop ends only on AboutActivity; a screen
 * that starts nothing makes nextStarted throw after its ten-second wait, which fails the run.
 */
package com.norbelia.total

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbelia.total.activity.AboutActivity
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: does the host's part and no more. Starts the local service, grants the splash's
 * permissions, launches SplashActivity and follows each screen the app opens (agreeing on the
 * policy screen) until the main page, printing each screen's class and texts and saving a PNG
 * of it under target/screens.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    @Test
    fun start() {
        freshState()
        // Granted up front so the ad screens load at once instead of stopping at a permission
        // request, as StartFlowTest shows happening when these are denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // setup() drives the activity through create, start and resume and attaches its window,
        // which show needs before it can measure and draw the decor view.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Step numbers prefix both the printed line and the PNG name, so the files sort in visit
        // order only while there are fewer than ten screens ("10-…" sorts before "2-…").
        var step = 1
        while (true) {
            show(step++, activity)
            if (activity is AboutActivity) break
            if (activity is PolicyAgreementActivity) activity.findViewById<View>(R.id.rtvAPAAgreeAndEnter).performClick()
            // the splash ad closes after its countdown
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // open builds the named activity with the started intent itself, so extras such as
            // mainActivity reach it.
            activity = open(nextStarted())
        }
    }

    private fun show(step: Int, activity: Activity) {
        val decor = activity.window.decorView
        val texts = mutableListOf<String>()
        // Depth-first walk of the view tree; isShown is false when the view or any ancestor is
        // hidden, so a hidden group is skipped with all its children.
        fun collect(v: View) {
            if (!v.isShown) return
            // Blank texts are dropped so an empty label adds no extra " | " separator.
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(decor)
        println("$step. ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val dir = File("target/screens").apply { mkdirs() }
        // With the Config qualifiers, 360dp by 640dp at xhdpi (two pixels per dp), a full-screen
        // decor gives a 720 by 1280 pixel bitmap.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode makes this draw real pixels into the bitmap rather than leaving it
        // blank.
        decor.draw(Canvas(bitmap))
        File(dir, "$step-${activity.javaClass.simpleName}.png").outputStream().use {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
