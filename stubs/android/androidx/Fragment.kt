// Stand-in for AndroidX Fragment: a transaction attaches at once.
package androidx.fragment.app

import android.content.*
import android.os.Bundle
import android.view.*
import androidx.appcompat.app.AppCompatActivity
import fragments.FragmentHost
import kotlinx.coroutines.*

open class Fragment {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var activity: AppCompatActivity? = null
    val context: Context? get() = activity

    fun requireContext(): Context = activity ?: throw IllegalStateException("Fragment $this not attached")
    fun getString(resId: Int): String = requireContext().getString(resId)
    fun startActivity(intent: Intent) = requireContext().startActivity(intent)

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    open fun onResume() {}
    open fun onDestroy() = scope.cancel()
}

/**
 * Unlike AndroidX, a commit runs at once and calls onCreateView, onViewCreated and onResume in a
 * row. A null view skips both later calls.
 */
class FragmentManager(private val activity: AppCompatActivity) {
    private val fragments = mutableMapOf<Int, Fragment>()

    fun beginTransaction() = FragmentTransaction(this)

    internal fun replace(containerId: Int, fragment: Fragment) {
        // The replaced fragment only gets onDestroy here.
        fragments.put(containerId, fragment)?.onDestroy()
        val container = activity.findViewById<ViewGroup>(containerId)
        container.removeAllViews()
        fragment.activity = activity
        val view = fragment.onCreateView(activity.layoutInflater, container, null) ?: return
        container.addView(view)
        fragment.onViewCreated(view, null)
        fragment.onResume()
    }

    fun findFragmentById(id: Int) = fragments[id]

    internal fun destroyAll() = fragments.values.forEach { it.onDestroy() }
}

class FragmentTransaction(private val manager: FragmentManager) {
    private val ops = mutableListOf<Runnable>()

    fun replace(containerId: Int, fragment: Fragment) = apply { ops += Runnable { manager.replace(containerId, fragment) } }

    fun commit() = ops.forEach(Runnable::run)
}

fun interface FragmentResultListener {
    fun onFragmentResult(requestKey: String, result: Bundle)
}

object FragmentKt {
    fun setFragmentResult(host: FragmentHost, requestKey: String, result: Bundle) = host.setFragmentResult(requestKey, result)
}

class SpecialEffectsController {
    class Operation {
        var isCanceled = false

        companion object {
            fun cancel(operation: Operation) { operation.isCanceled = true }
        }
    }
}
