// Stand-in for AndroidX Room's auto-closing database.
package androidx.room.support

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale

class AutoClosingRoomOpenHelper {
    class AutoClosingSupportSQLiteDatabase {
        companion object {
            /**
             * This calls db directly, whereas Room's wrapper runs it through its auto-closer,
             * reopening a closed database and holding a reference.
             */
            fun setLocale(locale: Locale, db: SupportSQLiteDatabase) = db.setLocale(locale)
        }
    }
}
