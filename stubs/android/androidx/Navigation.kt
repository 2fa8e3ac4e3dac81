// Stand-in for AndroidX Navigation: a back stack of destinations, and navigating up through it.
package androidx.navigation

class NavController(vararg destinations: Int) {
    val backStack = destinations.toMutableList()

    fun navigateUp(): Boolean {
        if (backStack.size < 2) return false
        backStack.removeAt(backStack.lastIndex)
        return true
    }
}
