// Stand-in for AndroidX Core os.
package androidx.core.os

/**
 * Has no cancel methods, unlike AndroidX.
 */
class CancellationSignal {
    fun interface OnCancelListener {
        fun onCancel()
    }
}
