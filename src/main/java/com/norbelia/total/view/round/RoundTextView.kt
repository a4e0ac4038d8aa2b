/*
 * A TextView clipped to rounded corners, plus the helper that both round views share.
 */
package com.norbelia.total.view.round

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView

class RoundTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        roundCorners(this)
    }
}

/** Clips the view to a rectangle with 8dp rounded corners. */
internal fun roundCorners(view: View) {
    // The radius is in pixels: 8dp at density 2.75 gives 22px.
    val radius = 8 * view.resources.displayMetrics.density
    view.outlineProvider = object : ViewOutlineProvider() {
        // Reads the view's size when the outline is requested, not at construction, when width and
        // height are still 0.
        override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
    }
    view.clipToOutline = true
}
