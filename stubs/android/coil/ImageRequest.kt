// Stand-in for Coil's image request.
package coil.request

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation

class ImageRequest private constructor() {
    var data: String? = null
    var target: ImageView? = null
    var placeholder = 0
    var transformations = listOf<Transformation>()
    var onError: (ImageRequest, Throwable) -> Unit = { _, _ -> }

    class Builder(context: Context) {
        private val request = ImageRequest()

        /**
         * Keeps only toString(); Coil keeps the object and maps its type.
         */
        fun data(data: Any?) = apply { request.data = data?.toString() }
        fun target(imageView: ImageView) = apply { request.target = imageView }
        /**
         * Ignored, unlike Coil.
         */
        fun crossfade(durationMillis: Int) = this
        fun placeholder(drawableResId: Int) = apply { request.placeholder = drawableResId }
        fun transformations(vararg transformations: Transformation) = apply { request.transformations = transformations.toList() }
        fun listener(onError: (ImageRequest, Throwable) -> Unit) = apply { request.onError = onError }
        fun build() = request
    }
}
