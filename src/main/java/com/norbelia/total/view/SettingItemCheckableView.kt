/*
 * A row layout whose click handler takes a plain Kotlin lambda. Setting it replaces any earlier
 * click listener.
 */
package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A settings row; its children come from the layout. */
class SettingItemCheckableView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setOnItemClickListener(listener: () -> Unit) = setOnClickListener { listener() }
}
