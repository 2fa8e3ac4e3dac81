// Stand-in for Hilt's entry-point annotation (marker only; the app's Application does the injection).
package dagger.hilt.android

@Target(AnnotationTarget.CLASS)
annotation class AndroidEntryPoint
