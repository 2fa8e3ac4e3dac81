// Stand-in for the Kotlin standard library's function types under the short names the code uses.
package B2

typealias a_2 = () -> Any?
typealias k = (Any?) -> Any?
typealias n_2 = (Any?, Any?) -> Any?
