// Stand-in for Hilt: the annotation, and the entry-point lookup where the Application is the component.
package dagger.hilt.android

import android.content.Context

annotation class AndroidEntryPoint

object EntryPointAccessors {
    /**
     * Casts the Application; Hilt queries its component.
     */
    fun <T> fromApplication(context: Context, entryPoint: Class<T>): T = entryPoint.cast(context.applicationContext)!!
}
