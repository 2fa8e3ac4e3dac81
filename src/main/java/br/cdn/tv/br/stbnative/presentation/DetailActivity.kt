package br.cdn.tv.br.stbnative.presentation

import android.os.Bundle
import android.widget.*
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.text.*
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.utils.Config
import kotlinx.coroutines.*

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
        titleView.textSize = 24f
        playButton = Button(this)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(titleView)
        layout.addView(playButton)
        setContentView(layout)
        val service = VodService(Config(this, pref), pref, this)
        val name = intent.getStringExtra("vodName") ?: return
        lifecycleScope.launch {
            val info = withContext(Dispatchers.IO) { runCatching { service.fullInfo(name) }.getOrNull() } ?: return@launch
            SwitchFunction1(this@DetailActivity, 11).invoke(info)
            playButton.setOnClickListener { SwitchFunction2(this@DetailActivity, 2).invoke(info, "") }
            playButton.requestFocus()
        }
    }
}
