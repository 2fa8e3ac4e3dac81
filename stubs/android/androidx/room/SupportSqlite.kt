// Stand-in for AndroidX SQLite's support database.
package androidx.sqlite.db

import android.database.sqlite.SQLiteDatabase
import java.util.Locale

open class SupportSQLiteDatabase(val delegate: SQLiteDatabase) {
    fun setLocale(locale: Locale) = delegate.setLocale(locale)
}
