// Stand-in for Coil's transformations.
package coil.transform

import android.graphics.*

interface Transformation {
    fun transform(input: Bitmap): Bitmap
}

class CircleCropTransformation : Transformation {
    override fun transform(input: Bitmap): Bitmap {
        val size = minOf(input.width, input.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The unshifted shader keeps the top-left square; Coil centers the crop.
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }
}
