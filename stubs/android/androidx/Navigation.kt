// Stand-in for AndroidX Navigation.
package androidx.navigation

/**
 * AndroidX's NavController works from a Context and a navigation graph, while this stub just keeps
 * the given destination ids as a back stack.
 */
class NavController(vararg destinations: Int) {
    val backStack = destinations.toMutableList()

    fun navigateUp(): Boolean {
        if (backStack.size < 2) return false
        backStack.removeAt(backStack.lastIndex)
        return true
    }
}
