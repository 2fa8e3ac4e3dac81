// Stand-in for the Kotlin standard library's collection helpers under the short names the code uses.
package n2

object x_2 {
    @JvmStatic
    fun B0(list: List<*>): Any? = list.single()
}
