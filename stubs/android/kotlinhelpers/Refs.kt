// Stand-in for the Kotlin standard library's object reference under the short name the code uses.
package kotlin.jvm.internal

typealias G_2 = Ref.ObjectRef<Any?>
