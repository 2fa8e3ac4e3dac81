// Stand-in for the dependency-injection entry-point lookup the code reaches under this short name:
// the application object is the component, cast to the asked entry point.
package com.bumptech.glide

import android.content.Context

object e {
    @JvmStatic
    var c: Any? = null

    @JvmStatic
    fun h(context: Context, entryPoint: Class<*>): Any = entryPoint.cast(context.applicationContext)!!
}
