// Stand-in for Coil's image request and its builder.
package coil.request

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation

class ImageRequest private constructor(
    val data: String?,
    val target: ImageView?,
    val placeholder: Int,
    val crossfadeMillis: Int,
    val transformations: List<Transformation>,
    val onError: (ImageRequest, Throwable) -> Unit,
) {
    @Suppress("UNUSED_PARAMETER")
    class Builder(context: Context) {
        private var data: String? = null
        private var target: ImageView? = null
        private var placeholder = 0
        private var crossfadeMillis = 0
        private var transformations = listOf<Transformation>()
        private var onError: (ImageRequest, Throwable) -> Unit = { _, _ -> }

        fun data(data: Any?) = apply { this.data = data?.toString() }
        fun target(imageView: ImageView) = apply { target = imageView }
        fun crossfade(durationMillis: Int) = apply { crossfadeMillis = durationMillis }
        fun placeholder(drawableResId: Int) = apply { placeholder = drawableResId }
        fun transformations(vararg transformations: Transformation) = apply { this.transformations = transformations.toList() }
        fun listener(onError: (ImageRequest, Throwable) -> Unit) = apply { this.onError = onError }
        fun build() = ImageRequest(data, target, placeholder, crossfadeMillis, transformations, onError)
    }
}
