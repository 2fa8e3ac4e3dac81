// Stand-in for AndroidX Media3's MP4 extractor.
package androidx.media3.extractor.mp4

import androidx.media3.common.util.ParsableByteArray

class FragmentedMp4Extractor {
    val captionOutput = mutableListOf<Pair<Long, ByteArray>>()

    companion object {
        // This keeps the time and the array itself, not a copy, whereas Media3 hands SEI messages
        // to its CEA caption track outputs.
        fun outputSei(extractor: FragmentedMp4Extractor, timeUs: Long, sei: ParsableByteArray) {
            extractor.captionOutput += timeUs to sei.data
        }
    }
}
