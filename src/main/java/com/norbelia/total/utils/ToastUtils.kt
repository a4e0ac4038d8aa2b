/*
 * Shows short toasts against the Application context, so they work from any screen but need
 * Anguo.app to be set first.
 */
package com.norbelia.total.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.norbelia.total.Anguo

/** Short toasts, posted to the main looper since callers run on worker threads too. */
object ToastUtils {

    /**
     * The string resource is resolved on the calling thread, before posting.
     */
    fun showShort(resId: Int) = showShort(Anguo.app.getString(resId))

    fun showShort(text: String?) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Anguo.app, text, Toast.LENGTH_SHORT).show()
        }
    }
}
