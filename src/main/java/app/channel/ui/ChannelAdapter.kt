/*
 * Shows ChannelData entries as grid rows titled "number - name", each with a circle-cropped logo
 * loaded through Coil. The logo URL joins imageBaseUrl, the item's logo and an apptype chosen from
 * the premium flag in the "Storage" preferences. If loading fails while restricted access is on, a
 * locked icon is shown instead. Clicks go to ChannelClickListener and focus changes go to
 * ChannelFocusListener. Both receive this adapter, so they can reach host, which must be set
 * before a click does anything. Every holder is created with the shared ChannelItemHandler.
 */
package app.channel.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.utils.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import databinding.MenuGridItemBinding

import handler.ChannelItemHandler

class ChannelAdapter(val menuItems: List<ChannelData>,
                     val categoryListener: CategoryListener,
                     val imageBaseUrl: String,
                     val loader: ChannelItemHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Posting to this handler, for example refreshTask, runs the work on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Running it rebinds all rows, which gives the listeners fresh positions and reloads every
     * logo.
     */
    val refreshTask = Runnable { notifyDataSetChanged() }
    override fun getItemCount(): Int = menuItems.size
    /**
     * ChannelClickListener acts only when this is non-null, and it casts the value to
     * PlayerFragment.
     */
    var host: ChannelSelectionHost? = null



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast is valid because onCreateViewHolder always returns a ChannelViewHolder.
        val viewHolder = holder as ChannelViewHolder
        val item = menuItems[position]
        // Inicialização do CircularProgressDrawable
        val circularProgressDrawable = CircularProgressDrawable(viewHolder.logo.context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
        // Example: number 5 and name "News" produce "5 - News " with a trailing space.
        viewHolder.title.text = "${item.number} - ${item.name} "
        val pref =
            viewHolder.logo.context.getSharedPreferences("Storage", Context.MODE_PRIVATE)
        val config = Config(viewHolder.logo.context, pref)
        // The flag is read from Config on every bind, so a change shows on the next rebind. Only
        // "true", in any letter case, selects "premium".
        val appType = if (config.get(PropertiesEnum.IS_PREMIUM).toBoolean()) "premium" else "app"

        // Example: logo "abc" with premium on gives imageBaseUrl followed by
        // "abc_50_50?apptype=premium".
        val url = imageBaseUrl + item.logo+ "_50_50?apptype=" + appType
        val imageLoader = Coil.imageLoader(viewHolder.logo.context)
        val request = ImageRequest.Builder(viewHolder.logo.context)
            .data(url)
            .target(viewHolder.logo)
            .crossfade(100)
            .placeholder(2131231043)
            .transformations(
                CircleCropTransformation()
            )
            .listener(onError = { _, _ ->
                if ((viewHolder.itemView.context as? PrefsProvider)?.pref?.getBoolean("restrictAccess", false) == true) {
                    viewHolder.itemView.post {
                        // Falls back to 100 pixels when the logo has not been measured yet. Width
                        // and height are then set equal.
                        val currentWidth = viewHolder.logo.width.takeIf { it > 0 } ?: 100
                        viewHolder.logo.layoutParams = viewHolder.logo.layoutParams.apply {
                            width = currentWidth
                            height = currentWidth
                        }
                        viewHolder.logo.setImageResource(R.mipmap.locked)
                    }
                }
            })

            .build()
        // The request runs asynchronously, and the logo arrives on the target view later.
        imageLoader.enqueue(request)

        // The holder is passed as well so the click handler can clear the row's selection and give
        // focus back to it.
        viewHolder.itemView.setOnClickListener(
            ChannelClickListener(this, position, item, viewHolder)
        )

        viewHolder.itemView.setOnFocusChangeListener(
            ChannelFocusListener(this, position, viewHolder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MenuGridItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        // Every holder shares the single loader given to the adapter.
        return ChannelViewHolder(binding, loader)
    }


}
