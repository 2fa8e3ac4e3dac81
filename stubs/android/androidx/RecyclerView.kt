// Stand-in for AndroidX RecyclerView: a LinearLayout.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.*
import android.widget.LinearLayout

/**
 * AndroidX's RecyclerView needs a LayoutManager and creates only the rows that are visible. This
 * stub inflates and binds every item at once into a vertical LinearLayout, with no recycling.
 */
class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    var adapter: Adapter<*>? = null
        set(value) {
            field = value
            value?.recyclerView = this
            bind()
        }

    @Suppress("UNCHECKED_CAST")
    internal fun bind() {
        removeAllViews()
        val adapter = adapter as Adapter<ViewHolder>? ?: return
        for (position in 0 until adapter.getItemCount()) {
            // The view type is always 0 here, whereas AndroidX passes getItemViewType for each
            // position.
            val holder = adapter.onCreateViewHolder(this, 0)
            adapter.onBindViewHolder(holder, position)
            addView(holder.itemView)
        }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal var recyclerView: RecyclerView? = null
        abstract fun getItemCount(): Int
        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        /**
         * This rebuilds every row at once, whereas AndroidX only marks the data as changed and
         * rebinds on its next layout pass.
         */
        fun notifyDataSetChanged() = recyclerView?.bind()
    }

    abstract class ViewHolder(val itemView: View)
}
