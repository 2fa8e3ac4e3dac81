// Stand-in for AndroidX Core accessibility.
package androidx.core.view.accessibility

object AccessibilityManagerCompat {
    fun interface TouchExplorationStateChangeListener {
        fun onTouchExplorationStateChanged(enabled: Boolean)
    }
}
