package br.cdn.tv.br.stbnative.presentation

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.*
import androidx.lifecycle.lifecycleScope
import app.channel.ui.PrefsProvider
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.*
import br.cdn.tv.br.stbnative.presentation.channel.data.*
import androidx.drawerlayout.widget.DrawerLayout
import databinding.MainBinding
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import player.PlayerFragment
import ui.VodDetailFragment

class MainActivity : AppCompatActivity(), PrefsProvider {
    override lateinit var pref: SharedPreferences
    lateinit var binding: MainBinding
    val categories = MutableStateFlow<List<Categories>>(emptyList())
    val channels = MutableStateFlow<List<ChannelData>>(emptyList())
    var resetTimer = false
    var lastLoopValue = 0
    var liveMode = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = getSharedPreferences("Storage", MODE_PRIVATE)
        binding = MainBinding(layoutInflater.inflate(R.layout.main, null) as DrawerLayout)
        setContentView(binding.drawerLayout)
        val openPlayer = intent.getBooleanExtra("openPlayer", false)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, if (openPlayer) PlayerFragment() else VodDetailFragment())
            .commit()
        if (openPlayer) loadLive()
    }

    /** Fills categories and channels from the provider's live list, then opens the menu. */
    private fun loadLive() = lifecycleScope.launch {
        val url = pref.getString("baseUrl", "") + "/live"
        val live = withContext(Dispatchers.IO) {
            runCatching { JSONObject(ApiClient.get(url, pref.getString("token", null))) }.getOrNull()
        } ?: return@launch
        categories.value = live.getJSONArray("categories").objects().map { Categories(it.getString("name"), it.getString("favicon")) }
        channels.value = live.getJSONArray("channels").objects().map {
            val programs = it.getJSONArray("programs")
            ChannelData(
                it.getInt("number"), it.getString("name"), it.getString("logo"), it.getString("url"),
                it.getString("category"), List(programs.length(), programs::getString),
            )
        }
        openMenu()
    }

    fun showChannelName(name: String?) {
        binding.channelName.text = name
        binding.channelName.isVisible = !name.isNullOrEmpty()
    }

    fun setLiveMode(live: Boolean) {
        liveMode = live
    }

    fun openMenu() = binding.drawerLayout.openDrawer(GravityCompat.START)

    fun closeMenu() = binding.drawerLayout.closeDrawer(GravityCompat.START)
}
