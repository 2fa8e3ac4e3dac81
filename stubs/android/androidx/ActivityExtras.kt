// Stand-in for AndroidX Activity.
package androidx.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}

class OnBackPressedDispatcher(private val fallback: Runnable) {
    private val callbacks = mutableListOf<OnBackPressedCallback>()

    /**
     * The owner is ignored, unlike AndroidX, so the callback outlives its lifecycle.
     */
    fun addCallback(owner: Any, callback: OnBackPressedCallback) {
        callbacks += callback
    }

    fun onBackPressed() {
        callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback.run()
    }
}

inline fun <reified VM : ViewModel> AppCompatActivity.viewModels(): Lazy<VM> =
    lazy { VM::class.java.getDeclaredConstructor().newInstance() }
