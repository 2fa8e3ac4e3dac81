// Stand-in for Kotlin's Ref.ObjectRef under a short name.
package kotlin.jvm.internal

typealias G_2 = Ref.ObjectRef<Any?>
