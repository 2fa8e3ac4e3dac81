// Stand-in for AndroidX Media3 container.
package androidx.media3.container

import androidx.media3.common.util.ParsableByteArray

/**
 * Holds no queue, unlike Media3's.
 */
class ReorderingBufferQueue {
    fun interface OutputConsumer {
        fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray)
    }
}
