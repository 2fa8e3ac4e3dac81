// Stand-in for Glide's static slot that the click on a loaded image writes.
package com.bumptech.glide

object e {
    var c: Any? = null
}
