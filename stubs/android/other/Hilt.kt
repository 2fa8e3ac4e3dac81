// Stand-in for Hilt's annotation.
package dagger.hilt.android

annotation class AndroidEntryPoint
