// Stand-in for AndroidX Media3's subtitle extraction.
package androidx.media3.extractor.text

/**
 * Plain-text cues, not Media3's Cue objects.
 */
class CuesWithTiming(val cues: List<CharSequence>, val startTimeUs: Long, val durationUs: Long)

class SubtitleExtractor {
    val samples = mutableListOf<CuesWithTiming>()

    companion object {
        fun addCues(extractor: SubtitleExtractor, cues: CuesWithTiming) {
            extractor.samples += cues
        }
    }
}
