// Stand-in for the DI entry-point lookup: the Application is the component.
package com.bumptech.glide

import android.content.Context

object e {
    var c: Any? = null

    fun h(context: Context, entryPoint: Class<*>): Any = entryPoint.cast(context.applicationContext)!!
}
