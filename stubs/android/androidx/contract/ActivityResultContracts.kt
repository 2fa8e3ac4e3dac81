// Stand-in for AndroidX Activity's result contracts: the one that starts an activity for a result.
package androidx.activity.result.contract

object ActivityResultContracts {
    class StartActivityForResult
}
