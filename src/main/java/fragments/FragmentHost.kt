/*
 * Contract for passing a result Bundle back under a request key.
 */
package fragments

import android.os.Bundle

interface FragmentHost {
    fun setFragmentResult(requestKey: String, result: Bundle)
}
