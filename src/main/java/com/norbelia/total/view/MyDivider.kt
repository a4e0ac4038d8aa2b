/*
 * Reserves one pixel below every row and paints a light grey line into it. The line spans the
 * list's width minus its side padding.
 */
package com.norbelia.total.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A 1px line under each row of a vertical list. */
class MyDivider(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // onDraw paints beneath the children, so without this gap the next row would cover the
        // line.
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val bottom = parent.getChildAt(i).bottom.toFloat()
            // For example, a list 1080px wide with 16px padding on each side gets a line from x 16
            // to x 1064.
            c.drawRect(parent.paddingLeft.toFloat(), bottom, (parent.width - parent.paddingRight).toFloat(), bottom + 1, paint)
        }
    }
}
