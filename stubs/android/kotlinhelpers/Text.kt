// Stand-in for Kotlin's text helpers under short names.
package S3

object n_2 {
    fun d0(text: CharSequence, chars: CharArray, start: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, start, ignoreCase)

    fun c0(text: CharSequence, string: String, start: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(string, start, ignoreCase)

    fun i0(a: CharSequence, aOffset: Int, b: CharSequence, bOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
        a.regionMatches(aOffset, b, bOffset, length, ignoreCase)
}

object u_2 {
    fun K(a: String, aOffset: Int, ignoreCase: Boolean, b: String, bOffset: Int, length: Int): Boolean =
        a.regionMatches(aOffset, b, bOffset, length, ignoreCase)
}

class i(private val result: MatchResult) {
    fun e(index: Int): String? = result.groups[index]?.value
}
