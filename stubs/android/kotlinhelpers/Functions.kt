// Stand-in for Kotlin's function types under short names.
package B2

typealias a_2 = () -> Any?
typealias k = (Any?) -> Any?
typealias n_2 = (Any?, Any?) -> Any?
