// Stand-in for AndroidX AppCompat and Activity.
package androidx.appcompat.app

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.*
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.*

open class AppCompatActivity : Activity() {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val resultCallbacks = mutableListOf<ActivityResultCallback<ActivityResult>>()
    val supportFragmentManager by lazy { FragmentManager(this) }
    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    // Unlike AndroidX's result registry, request codes here are 1, 2 and so on in registration
    // order, and onActivityResult indexes the callbacks with them.
    fun registerForActivityResult(contract: ActivityResultContracts.StartActivityForResult, callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
        resultCallbacks += callback
        val requestCode = resultCallbacks.size
        return object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent) = startActivityForResult(input, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        resultCallbacks[requestCode - 1].onActivityResult(ActivityResult(resultCode, data))

    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    override fun onDestroy() {
        scope.cancel()
        supportFragmentManager.destroyAll()
        super.onDestroy()
    }
}
