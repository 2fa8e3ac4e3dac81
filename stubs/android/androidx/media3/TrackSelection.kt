// Stand-in for AndroidX Media3's track selection.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup
import java.util.Random

interface ExoTrackSelection {
    val group: TrackGroup
    val selectedIndex: Int

    class Definition(val group: TrackGroup, vararg val tracks: Int)
}

class RandomTrackSelection(override val group: TrackGroup, tracks: IntArray, random: Random) : ExoTrackSelection {
    /**
     * Picks once and holds a group track index; Media3 gives an index into the selection's tracks
     * and can pick again on updates.
     */
    override val selectedIndex = tracks[random.nextInt(tracks.size)]

    class Factory(val random: Random = Random()) {
        companion object {
            fun createTrackSelection(factory: Factory, definition: ExoTrackSelection.Definition): ExoTrackSelection =
                RandomTrackSelection(definition.group, definition.tracks, factory.random)
        }
    }
}

class DefaultTrackSelector {
    class Parameters

    open class TrackInfo(val rendererIndex: Int, val trackGroup: TrackGroup, val trackIndex: Int, val support: Int) {
        interface Factory<T : TrackInfo> {
            fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<T>
        }
    }

    companion object {
        fun createTrackInfos(parameters: Parameters, rendererIndex: Int, group: TrackGroup, supports: IntArray): List<TrackInfo> =
            List(group.length) { TrackInfo(rendererIndex, group, it, supports[it]) }
    }
}

class TrackSelectionUtil {
    fun interface AdaptiveTrackSelectionFactory {
        fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection
    }
}
