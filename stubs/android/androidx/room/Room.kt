// Stand-in for AndroidX Room.
package androidx.room

import android.content.Context
import androidx.sqlite.*
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class DatabaseConfiguration(val context: Context, val name: String?)

open class RoomDatabase {
    var openHelper: FrameworkSQLiteOpenHelper? = null

    abstract class Callback {
        abstract fun onOpen(db: SupportSQLiteDatabase)
    }

    companion object {
        fun run(runnable: Runnable) = runnable.run()

        fun call(callable: Callable<*>): Any? = callable.call()

        fun createOpenHelper(db: RoomDatabase, configuration: DatabaseConfiguration) {
            db.openHelper = FrameworkSQLiteOpenHelper(configuration.context, configuration.name)
        }
    }
}

abstract class SharedSQLiteStatement(val database: RoomDatabase) {
    abstract fun createQuery(): String

    companion object {
        fun createNewStatement(statement: SharedSQLiteStatement): android.database.sqlite.SQLiteStatement =
            FrameworkSQLiteOpenHelper.getDelegate(statement.database.openHelper!!).writableDatabase
                .compileStatement(statement.createQuery())
    }
}

object AmbiguousColumnResolver {
    fun keepSolution(solution: Ref.ObjectRef<Any?>, names: List<String>) {
        solution.element = names
    }
}

class CoroutinesRoom {
    companion object {
        fun call(callable: Callable<*>, connection: SQLiteConnection): Any? = callable.call()
    }
}

class RoomConnectionManager(val callbacks: List<RoomDatabase.Callback>) {
    companion object {
        fun invokeOpenCallbacks(manager: RoomConnectionManager, db: SupportSQLiteDatabase) = manager.callbacks.forEach { it.onOpen(db) }
    }
}

class RoomRawQuery(val sql: String, val bindingFunction: (Any?) -> Any?) {
    companion object {
        fun bind(bindingFunction: (Any?) -> Any?, statement: SQLiteStatement) = bindingFunction(statement)
    }
}

class RoomSQLiteQuery(val sql: String, val args: List<Any?>) {
    companion object {
        fun bindTo(query: RoomSQLiteQuery, statement: SQLiteStatement) = query.args.forEachIndexed { i, value ->
            when (value) {
                // Only Int and Long bind as integers, and doubles or blobs go in as toString text,
                // where Room binds each value by its own type.
                null -> statement.bindNull(i + 1)
                is Int, is Long -> statement.bindLong(i + 1, (value as Number).toLong())
                else -> statement.bindText(i + 1, value.toString())
            }
        }
    }
}
