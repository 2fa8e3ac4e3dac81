// Stand-in for AndroidX ViewBinding.
package androidx.viewbinding

import android.view.*

object ViewBindings {
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        val group = rootView as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewById<T>(id) }
    }
}
