// Stand-in for AndroidX DrawerLayout: the child at START is the drawer.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.*
import android.widget.FrameLayout

/**
 * Opening and closing only switch the drawer's visibility, without AndroidX's slide animation or
 * scrim.
 */
class DrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private fun drawer(gravity: Int): View? = (0 until childCount).map(::getChildAt)
        .firstOrNull { (it.layoutParams as LayoutParams).gravity == gravity }

    /** A drawer starts closed. */
    override fun onViewAdded(child: View) {
        if ((child.layoutParams as LayoutParams).gravity == Gravity.START) child.visibility = GONE
    }

    fun isDrawerOpen(gravity: Int) = drawer(gravity)?.visibility == VISIBLE

    fun openDrawer(gravity: Int) = drawer(gravity)?.setVisibility(VISIBLE)

    fun closeDrawer(gravity: Int) = drawer(gravity)?.setVisibility(GONE)
}
