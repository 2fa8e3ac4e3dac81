// Stand-in for AndroidX Media3 common.
package androidx.media3.common

class FlagSet(vararg flags: Int) {
    private val flags = flags.toSet()
    fun contains(flag: Int) = flag in flags
}

interface Player {
    class Events(val flags: FlagSet)

    interface Listener {
        fun onEvents(player: Player, events: Events) {}
    }
}

abstract class SimpleBasePlayer : Player {
    companion object {
        fun sendEvents(player: SimpleBasePlayer, listener: Player.Listener, flags: FlagSet) =
            listener.onEvents(player, Player.Events(flags))
    }
}

/**
 * Keeps a string uri; Media3 holds a Uri in localConfiguration.
 */
class MediaItem private constructor(val uri: String) {
    companion object {
        fun fromUri(uri: String) = MediaItem(uri)
    }
}

class Format

class TrackGroup(vararg val formats: Format) {
    val length get() = formats.size
}
