/*
 * Packs a target and an integer kind into one zero-argument function. Invoking it casts the target
 * to the type that the kind expects. It then returns the target unchanged, passes it to a Room or
 * SQLite helper, or gives an iterator over it. Any other kind treats the target as the login
 * screen and moves on to MainActivity.
 */
package app.io.lines

import android.content.Intent
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import br.cdn.tv.br.stbnative.presentation.MainActivity
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import java.util.concurrent.Callable

/** Zero-argument function whose behaviour is selected by [kind]. */
class SwitchThunk(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> target
        1 -> RoomDatabase.run(target as Runnable)
        2 -> RoomDatabase.call(target as Callable<*>)
        3 -> SharedSQLiteStatement.createNewStatement(target as SharedSQLiteStatement)
        4 -> PassthroughConnectionPool.getConnection(target as PassthroughConnectionPool)
        5 -> FrameworkSQLiteOpenHelper.getDelegate(target as FrameworkSQLiteOpenHelper)
        6 -> (target as Array<*>).iterator()
        7 -> (target as Iterable<*>).iterator()
        else -> (target as LoginActivity).let { activity ->
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtra("openPlayer", true)
                putExtra("refreshLogos", true)
            }
            activity.startActivity(intent)
            // Finishing after the start removes the login screen, so pressing back does not return
            // to it.
            activity.finish()
            Unit
        }
    }
}
