// Stand-in for AndroidX Navigation UI.
package androidx.navigation.ui

import android.view.View
import androidx.navigation.NavController

class AppBarConfiguration(val topLevelDestinations: Set<Int>)

object NavigationUI {
    /**
     * Ignores the configuration's top-level destinations, unlike AndroidX.
     */
    fun navigateUp(navController: NavController, configuration: AppBarConfiguration, view: View): Boolean =
        navController.navigateUp()
}
