// Stand-in for the DI entry-point lookup under this short name: the Application is the component.
package com.bumptech.glide

import android.content.Context

object e {
    @JvmStatic
    var c: Any? = null

    @JvmStatic
    fun h(context: Context, entryPoint: Class<*>): Any = entryPoint.cast(context.applicationContext)!!
}
