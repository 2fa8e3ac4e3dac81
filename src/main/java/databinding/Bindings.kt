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

class MenuGridItemBinding(val root: View) {
    val title: TextView = root.findViewById(R.id.title)
    val image: ImageView = root.findViewById(R.id.image)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MenuGridItemBinding(inflater.inflate(R.layout.menu_grid_item, parent, attachToParent))
    }
}

class MainBinding(val drawerLayout: DrawerLayout) {
    val categoryList: RecyclerView = drawerLayout.findViewById(R.id.category_list)
    val channelList: RecyclerView = drawerLayout.findViewById(R.id.channel_list)
    val channelName: TextView = drawerLayout.findViewById(R.id.channel_name)
}
