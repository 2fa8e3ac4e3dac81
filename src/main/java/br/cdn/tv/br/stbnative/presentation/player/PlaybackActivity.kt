/*
 * Plays a VOD title full screen: the stream URL comes from the vodName extra, playback starts at
 * the currentTime extra in milliseconds, and the title extra is shown as text.
 */
package br.cdn.tv.br.stbnative.presentation.player

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import br.cdn.tv.br.stbnative.data.repository.VodService
import br.cdn.tv.br.stbnative.utils.Config

class PlaybackActivity : AppCompatActivity() {
    lateinit var player: ExoPlayer
    lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pref = getSharedPreferences("Storage", MODE_PRIVATE)
        titleView = TextView(this)
        titleView.text = intent.getStringExtra("title")
        setContentView(titleView)
        player = ExoPlayer.Builder(this).build()
        player.setMediaItem(MediaItem.fromUri(VodService(Config(this, pref), pref, this).streamUrl(intent.getStringExtra("vodName").orEmpty())))
        // Seeking before prepare is allowed; without the extra, playback starts at 0.
        player.seekTo(intent.getLongExtra("currentTime", 0))
        player.prepare()
        player.playWhenReady = true
    }
}
