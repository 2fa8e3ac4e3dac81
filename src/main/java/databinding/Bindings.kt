/*
 * Builds view hierarchies in code and exposes their views as fields. LoginBinding only bundles
 * views it is given. MenuGridItemBinding builds a focusable cell with an icon above a title.
 * MainBinding builds a drawer holding the fragment container, a top-end channel label and a side
 * menu with the category and channel lists.
 */
package databinding

import android.content.Context
import android.view.*
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.*
import androidx.appcompat.widget.*
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.R

class LoginBinding(
    val root: ConstraintLayout,
    val loginUrlEditText: AppCompatTextView,
    val stbAppBackground: AppCompatImageView,
    val loginUserNameEditText: EditText,
    val loginPasswordEditText: EditText,
    val loginBackgroundWheel: ImageView,
    val loginButton: Button,
    val loginProgressBarButton: ProgressBar,
    val loginErrorTextView: TextView,
)

class MenuGridItemBinding(val root: LinearLayout, val title: TextView, val image: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MenuGridItemBinding {
            val binding = MenuGridItemBinding(LinearLayout(inflater.context), TextView(inflater.context), ImageView(inflater.context))
            // Focusable so that D-pad navigation can land on each cell.
            binding.root.isFocusable = true
            binding.root.setBackgroundResource(R.drawable.menu_item_bg)
            // The image gets a fixed 64 by 64 pixel size, while the title wraps its content.
            binding.root.addView(binding.image, 64, 64)
            binding.root.addView(binding.title)
            // parent must be non-null whenever attachToParent is true.
            if (attachToParent) parent!!.addView(binding.root)
            return binding
        }
    }
}

class MainBinding(context: Context) {
    val drawerLayout = DrawerLayout(context)
    val categoryList = RecyclerView(context)
    val channelList = RecyclerView(context)
    val channelName = TextView(context)

    init {
        // MainActivity's fragment transaction targets R.id.container, so this id must be set.
        drawerLayout.addView(FrameLayout(context).also { it.id = R.id.container })
        drawerLayout.addView(channelName, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
        val menu = LinearLayout(context)
        menu.setBackgroundColor(0xDD202020.toInt())
        menu.addView(categoryList, 400, MATCH_PARENT)
        menu.addView(channelList, 600, MATCH_PARENT)
        drawerLayout.addView(menu, FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT, Gravity.START))
    }
}
