// Stand-in for AndroidX SwipeRefreshLayout's spinner; it draws nothing.
package androidx.swiperefreshlayout.widget

import android.content.Context

/**
 * Not a Drawable here, unlike AndroidX's.
 */
class CircularProgressDrawable(context: Context) {
    var strokeWidth = 0f
    var centerRadius = 0f
    var isRunning = false

    fun start() {
        isRunning = true
    }
}
