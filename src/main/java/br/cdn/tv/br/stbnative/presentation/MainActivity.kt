/*
 * Hosts the main screen: a drawer whose side menu holds the category and channel lists, a
 * channel-name label, and a container showing the live player when the openPlayer extra is true,
 * else the VOD page. It owns the preferences and the full channel list that PlayerFragment fills
 * and filters. DetailActivity shows one VOD title with a play button, loading its details off the
 * main thread.
 */
package br.cdn.tv.br.stbnative.presentation

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.*
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.*
import androidx.lifecycle.lifecycleScope
import app.channel.ui.PrefsProvider
import app.text.*
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData
import br.cdn.tv.br.stbnative.utils.Config
import databinding.MainBinding
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import player.PlayerFragment
import ui.VodDetailFragment

class MainActivity : AppCompatActivity(), PrefsProvider {
    override lateinit var pref: SharedPreferences
    lateinit var binding: MainBinding
    /**
     * Full live channel list; PlayerFragment writes it once loaded and filters it per category.
     */
    val channels = MutableStateFlow<List<ChannelData>>(emptyList())
    var resetTimer = false
    var lastLoopValue = 0
    var liveMode = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = getSharedPreferences("Storage", MODE_PRIVATE)
        binding = MainBinding(this)
        setContentView(binding.drawerLayout)
        val player = intent.getBooleanExtra("openPlayer", false)
        supportFragmentManager.beginTransaction().replace(R.id.container, if (player) PlayerFragment() else VodDetailFragment()).commit()
    }

    fun showChannelName(name: String?) {
        binding.channelName.text = name
        // Null or empty names hide the label rather than showing a blank one.
        binding.channelName.isVisible = !name.isNullOrEmpty()
    }

    fun setLiveMode(live: Boolean) {
        liveMode = live
    }

    fun openMenu() = binding.drawerLayout.openDrawer(GravityCompat.START)

    fun closeMenu() = binding.drawerLayout.closeDrawer(GravityCompat.START)
}

class DetailActivity : AppCompatActivity() {
    var vodName: String? = null
    var vodTitle: String? = null
    var watchingTime: String? = null
    lateinit var titleView: TextView
    lateinit var playButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = getSharedPreferences("Storage", MODE_PRIVATE)
        titleView = TextView(this)
        playButton = Button(this)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(titleView)
        layout.addView(playButton)
        setContentView(layout)
        val service = VodService(Config(this, pref), pref, this)
        lifecycleScope.launch {
            // A missing vodName extra, an HTTP error or bad JSON all end in null inside
            // runCatching, and the coroutine then stops, leaving the screen empty.
            val info = withContext(Dispatchers.IO) { runCatching { service.fullInfo(intent.getStringExtra("vodName")!!) }.getOrNull() } ?: return@launch
            SwitchFunction1(this@DetailActivity, 11).invoke(info)
            // The click listener is attached only after details load, so until then the button
            // does nothing.
            playButton.setOnClickListener { SwitchFunction2(this@DetailActivity, 2).invoke(info, "") }
            playButton.requestFocus()
        }
    }
}
