/*
 * Builds the VOD browse page in code: a title, description and image header above one
 * sideways-scrolling row per category. Categories load once off the main thread, and any failure
 * leaves no rows. Each item passes its VodDTO when focused, and its VodDTO with the category title
 * when clicked.
 */
package ui

import android.content.*
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.text.*
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VodCategory
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.utils.Config
import kotlinx.coroutines.*

class VodDetailFragment : Fragment() {
    val handler = Handler(Looper.getMainLooper())
    var dimmed = false
    var vodCategory: List<VodCategory> = emptyList()
    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var multimedia: ImageView
    lateinit var rows: LinearLayout
    // Read again on each access, so it needs the fragment attached, or requireContext throws.
    val pref: SharedPreferences get() = requireContext().getSharedPreferences("Storage", Context.MODE_PRIVATE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        title = text(24f)
        description = text(16f)
        multimedia = ImageView(context).also { it.setImageResource(R.drawable.logo_placeholder) }
        rows = column()
        val page = column()
        page.addView(title)
        page.addView(description)
        page.addView(multimedia, 320, 180)
        page.addView(rows)
        // The outer ScrollView lets the page scroll vertically once rows overflow the screen.
        return ScrollView(context).also { it.addView(page) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val service = VodService(Config(requireContext(), pref), pref, requireContext())
        lifecycleScope.launch {
            vodCategory = withContext(Dispatchers.IO) { runCatching { service.categories() }.getOrDefault(emptyList()) }
            // Rows are added on the main thread, after the IO call has returned.
            vodCategory.forEach(::addRow)
        }
    }

    private fun addRow(category: VodCategory) {
        rows.addView(text(20f).also { it.text = category.title })
        val row = LinearLayout(requireContext())
        category.vods.forEach { vod ->
            val item = text(16f)
            // A missing or empty Portuguese title falls back to the name.
            item.text = vod.portugueseTitle?.ifEmpty { null } ?: vod.name
            item.isFocusable = true
            item.setBackgroundResource(R.drawable.menu_item_bg)
            item.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) SwitchFunction1(this, 12).invoke(vod) }
            item.setOnClickListener { SwitchFunction2(this, 3).invoke(vod, category.title) }
            row.addView(item)
        }
        // The row is wrapped so that long categories scroll sideways.
        rows.addView(HorizontalScrollView(requireContext()).also { it.addView(row) })
    }

    private fun column() = LinearLayout(requireContext()).also { it.orientation = LinearLayout.VERTICAL }

    private fun text(size: Float) = TextView(requireContext()).also { it.textSize = size }
}
