// Stand-in for the Kotlin standard library's IntProgression under the short name the code uses.
package H2

class f_2(first: Int, last: Int, step: Int) {
    private val progression = IntProgression.fromClosedRange(first, last, step)
    val d: Int get() = progression.last
    val e: Int get() = progression.step
}
