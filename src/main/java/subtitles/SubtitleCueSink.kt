/*
 * Receiver for batches of media3 subtitle cues with their timing.
 */
package subtitles

import androidx.media3.extractor.text.CuesWithTiming

interface SubtitleCueSink {
    fun addCues(cues: CuesWithTiming)
}
