package databinding

import android.view.*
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

class MenuGridItemBinding(val root: View, val title: TextView, val image: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MenuGridItemBinding {
            val root = inflater.inflate(R.layout.menu_grid_item, parent, attachToParent)
            return MenuGridItemBinding(root, root.findViewById(R.id.title), root.findViewById(R.id.image))
        }
    }
}

class MainBinding(
    val drawerLayout: DrawerLayout,
    val categoryList: RecyclerView,
    val channelList: RecyclerView,
    val channelName: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainBinding {
            val root = inflater.inflate(R.layout.main, null) as DrawerLayout
            return MainBinding(root, root.findViewById(R.id.category_list), root.findViewById(R.id.channel_list), root.findViewById(R.id.channel_name))
        }
    }
}
