// Stand-in for AndroidX Media3 common utilities.
package androidx.media3.common.util

/**
 * This lacks Media3's opt-in requirement, so marked members need no opt-in here.
 */
@Retention(AnnotationRetention.BINARY)
annotation class UnstableApi

fun interface Consumer<T> {
    fun accept(t: T)
}

class ListenerSet {
    fun interface IterationFinishedEvent<T> {
        fun invoke(listener: T, eventFlags: androidx.media3.common.FlagSet)
    }
}

/**
 * Unlike Media3's version, this has no read position or limit.
 */
class ParsableByteArray(val data: ByteArray)
