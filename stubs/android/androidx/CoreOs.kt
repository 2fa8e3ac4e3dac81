// Stand-in for AndroidX Core's cancellation signal listener.
package androidx.core.os

class CancellationSignal {
    fun interface OnCancelListener {
        fun onCancel()
    }
}
