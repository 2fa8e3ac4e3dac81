// Stand-in for AndroidX SQLite's framework open helper.
package androidx.sqlite.db.framework

import android.content.Context
import android.database.sqlite.*

class FrameworkSQLiteOpenHelper(context: Context, name: String?) {
    private val delegate: SQLiteOpenHelper by lazy {
        // Version 1 and no-op callbacks; Room's own helper forwards its callback.
        object : SQLiteOpenHelper(context, name, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    companion object {
        fun getDelegate(helper: FrameworkSQLiteOpenHelper): SQLiteOpenHelper = helper.delegate
    }
}
