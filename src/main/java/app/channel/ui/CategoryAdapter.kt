/*
 * Binds a list of Categories into grid rows built from MenuGridItemBinding, each showing the
 * category name and a circle-cropped icon loaded with Coil. On every bind it reads the premium
 * flag from the "Storage" preferences to pick the apptype query value. It then enqueues the image
 * request against the row's image view. If loading fails while restricted access is on, the icon
 * is replaced by a locked image. Focus and click handling go to RestrictAccessFocusListener and
 * CategoryClickListener, which both receive this adapter so they can reach its shared state.
 */
package app.channel.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.channel.data.Categories
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.RestrictAccessFocusListener
import br.cdn.tv.br.stbnative.utils.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import databinding.MenuGridItemBinding

import player.PlayerFragment

class CategoryAdapter(
    val categories: List<Categories>,
    val baseUrl: String,
    val listener: CategoryCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Bound to the main looper, so anything posted here, such as refreshTask, runs on the UI
     * thread where RecyclerView updates must happen.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Running it rebinds every visible row, which rebuilds the listeners and requests every icon
     * again.
     */
    val refreshTask = Runnable { notifyDataSetChanged() }
    /**
     * Starts null, and nothing in this class assigns it, so outside code must set it before
     * anything reads it.
     */
    var fragment: PlayerFragment? = null
    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates CategoryViewHolder instances.
        val viewHolder = holder as CategoryViewHolder
        val category = categories[position]
        viewHolder.title.text = category.name
        val context = viewHolder.image.context
        val pref = context.getSharedPreferences("Storage", Context.MODE_PRIVATE)
        val config = Config(context, pref)
        // toBoolean is true only for "true" in any letter case, so any other stored value selects
        // "app".
        val appType = if (config.get(PropertiesEnum.IS_PREMIUM).toBoolean()) "premium" else "app"
        // Example: favicon "news" with premium off gives baseUrl followed by
        // "news_50_50?apptype=app".
        val url = baseUrl + category.favicon + "_50_50?apptype=" + appType
        val imageLoader = Coil.imageLoader(viewHolder.image.context)
        val request = ImageRequest.Builder(viewHolder.image.context)
            .data(url)
            .target(viewHolder.image)
            .crossfade(100)
            .placeholder(2131231043)
            .transformations(
                CircleCropTransformation()
            )
            .listener(onError = { _, _ ->
                if ((viewHolder.itemView.context as? PrefsProvider)?.pref?.getBoolean("restrictAccess", false) == true) {
                    // Posted so the resize and the image swap run on the row's view after its
                    // pending layout pass.
                    viewHolder.itemView.post {
                        // A view that has not been laid out yet reports width 0, so 100 pixels is
                        // used instead, and the height is set to match to keep the icon square.
                        val currentWidth = viewHolder.image.width.takeIf { it > 0 } ?: 100
                        viewHolder.image.layoutParams = viewHolder.image.layoutParams.apply {
                            width = currentWidth
                            height = currentWidth
                        }
                        viewHolder.image.setImageResource(R.mipmap.locked)
                    }
                }
            })
            .build()
        imageLoader.enqueue(request)
        viewHolder.itemView.setOnFocusChangeListener(
            RestrictAccessFocusListener(2, this, viewHolder)
        )
        // The position is captured at bind time and stays fixed in the listener until this row is
        // bound again.
        viewHolder.itemView.setOnClickListener(CategoryClickListener(this, position, category))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MenuGridItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }
}
