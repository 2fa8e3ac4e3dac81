// Stand-in for AndroidX AppCompat's widgets.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.*

class AppCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs)

/**
 * No tinting or three-argument style constructor, unlike AppCompat.
 */
class AppCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs)
