// Stand-in for Kotlin's Unit and Pair under short names.
package m2

object z_2 {
    val a: Unit = Unit
}

data class j_2(val b: Any?, val d: Any?)
