// Stand-in for AndroidX Media3 ExoPlayer: it keeps the player's state and decodes nothing.
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.MediaItem

class ExoPlayer private constructor() {
    class Builder(context: Context) {
        fun build() = ExoPlayer()
    }

    var mediaItem: MediaItem? = null
        private set
    var isPrepared = false
    var playWhenReady = false
    var currentPosition = 0L
    /**
     * Media3 also needs the ready state and no suppression; here preparing is enough.
     */
    val isPlaying get() = isPrepared && playWhenReady

    fun setMediaItem(item: MediaItem) {
        mediaItem = item
        isPrepared = false
        currentPosition = 0
    }

    fun prepare() {
        isPrepared = mediaItem != null
    }

    fun seekTo(positionMs: Long) {
        currentPosition = positionMs
    }
}
