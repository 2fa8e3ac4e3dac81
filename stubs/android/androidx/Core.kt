// Stand-in for AndroidX Core view helpers.
package androidx.core.view

import android.view.*

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibility(if (value) View.VISIBLE else View.GONE)

object GravityCompat {
    const val START = Gravity.START
}

/**
 * AndroidX's ViewCompat has many more helpers, while this stub keeps only
 * setImportantForAccessibility and passes it to the view.
 */
object ViewCompat {
    fun setImportantForAccessibility(view: View, mode: Int) = view.setImportantForAccessibility(mode)
}
