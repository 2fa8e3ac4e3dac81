// Stand-in for AndroidX Core content helpers.
package androidx.core.content

import android.content.Context
import android.graphics.drawable.Drawable

object ContextCompat {
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
