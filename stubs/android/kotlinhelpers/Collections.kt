// Stand-in for Kotlin's collection helpers under short names.
package n2

object x_2 {
    fun B0(list: List<*>): Any? = list.single()
}
