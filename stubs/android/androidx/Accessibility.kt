// Stand-in for AndroidX Core's accessibility-manager listener.
package androidx.core.view.accessibility

object AccessibilityManagerCompat {
    fun interface TouchExplorationStateChangeListener {
        fun onTouchExplorationStateChanged(enabled: Boolean)
    }
}
