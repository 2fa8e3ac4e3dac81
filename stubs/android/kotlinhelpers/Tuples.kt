// Stand-in for the Kotlin standard library's Unit and Pair under the short names the code uses.
package m2

object z_2 {
    @JvmField
    val a: Unit = Unit
}

data class j_2(val b: Any?, val d: Any?)
