/*
 * make walks up from the given view to the first FrameLayout, which may be the view itself, and
 * builds a full-width label pinned to the bottom; show adds it and schedules its removal.
 */
package message

import android.graphics.Color
import android.view.*
import android.widget.*

/** A message over the nearest FrameLayout for [DURATION_MS]. */
class MessageBar private constructor(private val parent: FrameLayout, val view: TextView) {
    fun show() {
        parent.addView(view)
        // Removal is posted on the bar's own view, so it runs on the UI thread once the delay
        // passes.
        view.postDelayed({ parent.removeView(view) }, DURATION_MS)
    }

    companion object {
        const val DURATION_MS = 3000L

        fun make(view: View, text: String): MessageBar {
            var parent: View? = view
            while (parent !is FrameLayout) parent = parent!!.parent as View?
            val bar = TextView(view.context)
            bar.text = text
            bar.setBackgroundColor(Color.DKGRAY)
            bar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            return MessageBar(parent, bar)
        }
    }
}
