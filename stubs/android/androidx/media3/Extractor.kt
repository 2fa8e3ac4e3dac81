// Stand-in for AndroidX Media3 extractor.
package androidx.media3.extractor

class BinarySearchSeeker {
    fun interface SeekTimestampConverter {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

class FlacStreamMetadata(val sampleRate: Int, val totalSamples: Long) {
    /**
     * With totalSamples 0 the range 0..-1 is empty, so coerceIn throws, whereas Media3's
     * constrainValue would give 0.
     */
    fun getSampleNumber(timeUs: Long): Long = (timeUs * sampleRate / 1_000_000L).coerceIn(0, totalSamples - 1)
}
