// Stand-in for AndroidX Activity's result API.
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

/**
 * AndroidX's launcher also has unregister, its contract and a launch overload with options, while
 * this stub declares only launch(input).
 */
abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
