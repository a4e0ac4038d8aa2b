/*
 * A RelativeLayout that the shared roundCorners helper clips to rounded corners at construction.
 */
package com.norbelia.total.view.round

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class RoundRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    init {
        roundCorners(this)
    }
}
