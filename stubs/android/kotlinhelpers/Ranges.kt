// Stand-in for Kotlin's IntProgression under a short name.
package H2

class f_2(first: Int, last: Int, step: Int) {
    private val progression = IntProgression.fromClosedRange(first, last, step)
    val d: Int get() = progression.last
    val e: Int get() = progression.step
}
