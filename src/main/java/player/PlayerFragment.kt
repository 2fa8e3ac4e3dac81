/*
 * Runs live TV inside MainActivity. It loads categories and channels from the /live endpoint,
 * fills the drawer's category list, and lists the chosen category's channels. A picked channel may
 * first need the parental password, then its URL plays in ExoPlayer. EpgViewModel keeps the
 * category filter and guide as StateFlows; the fragment copies filtered channels into the
 * adapter's list and writes the channel name and current program into its overlay.
 */
package player

import android.app.AlertDialog
import android.content.*
import android.os.Bundle
import android.text.InputType
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.channel.ui.*
import app.clicks.*
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.*
import br.cdn.tv.br.stbnative.data.remote.responses.ChannelDTO
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.channel.data.*
import br.cdn.tv.br.stbnative.utils.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import handler.ChannelItemHandler
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class PlayerFragment : Fragment(), CategoryCallback, ChannelSelectionHost {
    /**
     * Valid only while attached to a MainActivity; the cast throws otherwise.
     */
    val mainActivity get() = activity as MainActivity
    val pref: SharedPreferences get() = mainActivity.pref
    /**
     * Created directly rather than through ViewModelProvider, so they live and die with this
     * fragment instance.
     */
    val epgViewModel = EpgViewModel()
    val viewModel = PlayerViewModel()
    lateinit var exoPlayer: ExoPlayer
    lateinit var channelAdapter: ChannelAdapter
    private lateinit var overlay: TextView
    /**
     * Backing list shared with ChannelAdapter; it is changed in place and the adapter is then told
     * to refresh.
     */
    private val channelItems = mutableListOf<ChannelData>()
    private var observer: Job? = null
    var isOpening = false
    var channelSelected = false
    var categoryChannel: Categories? = null
    var currentChannelName = ""
    var lastSelection: Pair<String, List<ChannelData>>? = null
    var loopValue = 0
    var dialogState = "hide"
    var passwordDialog: AlertDialog? = null
    val expectedHash get() = pref.getString("passwordHash", null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        overlay = TextView(requireContext())
        return overlay
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Image URLs use the configured BASE_URL, while API calls use the baseUrl saved in
        // preferences.
        val imageBaseUrl = Config(requireContext(), pref).get(PropertiesEnum.BASE_URL) + "/images/"
        channelAdapter = ChannelAdapter(channelItems, this, imageBaseUrl, ChannelItemHandler())
        channelAdapter.host = this
        mainActivity.binding.channelList.adapter = channelAdapter
        observeViewModel()
        val url = pref.getString("baseUrl", "") + "/live"
        lifecycleScope.launch {
            val live = withContext(Dispatchers.IO) {
                runCatching { JSONObject(ApiClient.get(url, pref.getString("token", null))) }.getOrNull()
            } ?: return@launch
            val categories = live.getJSONArray("categories").objects().map { Categories(it.getString("name"), it.getString("favicon")) }
            mainActivity.binding.categoryList.adapter = CategoryAdapter(categories, imageBaseUrl, this@PlayerFragment)
            mainActivity.channels.value = live.getJSONArray("channels").objects().map {
                val programs = it.getJSONArray("programs")
                ChannelData(it.getInt("number"), it.getString("name"), it.getString("logo"), it.getString("url"), it.getString("category"), List(programs.length(), programs::getString))
            }
            epgViewModel.selectCategory("", mainActivity.channels.value)
            mainActivity.openMenu()
        }
    }

    override fun onCategorySelected(category: Categories) {
        categoryChannel = category
        // Always filters the full list held by MainActivity, so switching categories never narrows
        // an already filtered list.
        epgViewModel.selectCategory(category.name, mainActivity.channels.value)
    }

    fun observeViewModel() {
        // Cancelling the old job keeps repeated calls from adding duplicate collectors.
        observer?.cancel()
        observer = lifecycleScope.launch {
            // The channel collection gets its own child coroutine because collecting a StateFlow
            // never returns, so the guide collection below would otherwise never start.
            launch {
                epgViewModel.categoryChannels.collect { (_, channels) ->
                    channelItems.clear()
                    channelItems.addAll(channels)
                    channelAdapter.mainHandler.post(channelAdapter.refreshTask)
                }
            }
            // Example: name "News" with programs [A, B] and currentProgram 1 shows "News" then
            // "B"; an index out of range drops the second line.
            epgViewModel.epgFlow.collect { epg ->
                overlay.text = listOfNotNull(currentChannelName, epg.programs.getOrNull(epg.currentProgram)).joinToString("\n")
            }
        }
    }

    /** A picked channel ends the event (championship) listing shown in the overlay. */
    fun championship() {
        overlay.text = ""
    }

    fun createEpg(channel: ChannelDTO) = Epg(channel.number, channel.programs, 0)

    /** With [checkLock], an account with restricted access asks for the parental password first. */
    fun playChannel(checkLock: Boolean, channel: ChannelData) {
        viewModel.selected = channel
        // The dialog is skipped when the account has no restricted access or unlockFlow is already
        // true.
        if (checkLock && pref.getBoolean("restrictAccess", false) && !viewModel.unlockFlow.value) {
            showPasswordDialog()
        } else {
            loadContent(viewModel.contentFor(channel))
        }
    }

    private fun showPasswordDialog() {
        val editText = EditText(requireContext())
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.parental_password)
            .setMessage("")
            .setView(editText)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        passwordDialog = dialog
        dialog.show()
        dialogState = "show"
        // The button is given its listener only after show, because getButton returns null before
        // then, and a listener set on the builder would dismiss the dialog on every press.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ClickRouter(4, editText, this))
    }

    fun onUnlocked() = mainActivity.showChannelName(viewModel.selected?.name)

    fun loadContent(url: String?) {
        url ?: return
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }
}

class EpgViewModel : ViewModel() {
    val epgFlow = MutableStateFlow(Epg(0, emptyList(), 0))
    val categoryChannels = MutableStateFlow("" to emptyList<ChannelData>())
    var currentPosition = 0

    /** Channels of category [name], or all for an empty name. */
    fun selectCategory(name: String, channels: List<ChannelData>) {
        // Example: with name "Sports", channels in Sports and News shrink to the Sports ones; the
        // pair carries the name so collectors know which filter produced the list.
        categoryChannels.value = name to if (name.isEmpty()) channels else channels.filter { it.category == name }
    }
}
