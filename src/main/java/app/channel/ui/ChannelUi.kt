/*
 * Declares the category and channel callbacks and the RecyclerView holders and listeners for the
 * menu grids. Both holders wrap a MenuGridItemBinding and expose its title and image views. A
 * category click hands its Categories item to the adapter's listener.
 */
package app.channel.ui

import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import databinding.MenuGridItemBinding
import handler.ChannelItemHandler

interface CategoryCallback {
    fun onCategorySelected(category: Categories)
}

/**
 * CategoryListener is the same type as CategoryCallback, so either name accepts the same
 * implementations.
 */
typealias CategoryListener = CategoryCallback

interface ChannelSelectionHost

interface PrefsProvider {
    val pref: SharedPreferences
}

class CategoryViewHolder(binding: MenuGridItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val title = binding.title
    val image = binding.image
}

class ChannelViewHolder(binding: MenuGridItemBinding, val loader: ChannelItemHandler) : RecyclerView.ViewHolder(binding.root) {
    val title = binding.title
    val logo = binding.image
}

class CategoryClickListener(val adapter: CategoryAdapter, val position: Int, val category: Categories) : View.OnClickListener {
    override fun onClick(view: View) = adapter.listener.onCategorySelected(category)
}

class ChannelFocusListener(val adapter: ChannelAdapter, val position: Int, val holder: ChannelViewHolder) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The row is selected while it has focus and deselected when focus leaves, so only the
        // focused row shows as selected.
        holder.itemView.isSelected = hasFocus
    }
}
