// Stand-in for AndroidX Lifecycle.
package androidx.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/**
 * This class is empty here, while AndroidX's ViewModel also has onCleared and closeable support.
 */
abstract class ViewModel

val AppCompatActivity.lifecycleScope: CoroutineScope get() = scope
val Fragment.lifecycleScope: CoroutineScope get() = scope
