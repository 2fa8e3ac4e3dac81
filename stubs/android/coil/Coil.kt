// Stand-in for Coil: OkHttp off the main thread, then BitmapFactory.
package coil

import android.content.Context
import android.graphics.BitmapFactory
import android.os.*
import coil.request.ImageRequest
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.*

class ImageLoader internal constructor() {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    // No memory or disk cache and no Disposable returned, unlike Coil: every call fetches over
    // HTTP again on a new thread.
    fun enqueue(request: ImageRequest) {
        request.target?.setImageResource(request.placeholder)
        thread {
            try {
                val bitmap = client.newCall(Request.Builder().url(request.data!!).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    BitmapFactory.decodeStream(response.body!!.byteStream()) ?: throw IOException("Not an image")
                }
                val result = request.transformations.fold(bitmap) { image, t -> t.transform(image) }
                main.post { request.target?.setImageBitmap(result) }
            } catch (e: Exception) {
                main.post { request.onError(request, e) }
            }
        }
    }
}

object Coil {
    private val loader by lazy { ImageLoader() }

    fun imageLoader(context: Context): ImageLoader = loader
}
