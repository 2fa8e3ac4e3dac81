// Stand-in for AndroidX Activity's result contracts.
package androidx.activity.result.contract

object ActivityResultContracts {
    class StartActivityForResult
}
