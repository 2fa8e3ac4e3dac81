// Stand-in for AndroidX SQLite: connections, statements and a driver on the platform database.
package androidx.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

interface SQLiteStatement : AutoCloseable {
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindText(index: Int, value: String)
    fun bindNull(index: Int)
    fun step(): Boolean
    fun getLong(index: Int): Long
    fun getText(index: Int): String
    fun isNull(index: Int): Boolean
}

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
}

class AndroidSQLiteDriver {
    fun open(fileName: String): SQLiteConnection = AndroidSQLiteConnection(
        if (fileName == ":memory:") SQLiteDatabase.create(null)
        else SQLiteDatabase.openOrCreateDatabase(fileName, null)
    )
}

private class AndroidSQLiteConnection(private val db: SQLiteDatabase) : SQLiteConnection {
    override fun prepare(sql: String): SQLiteStatement = AndroidSQLiteStatement(db, sql)
    override fun close() = db.close()
}

private class AndroidSQLiteStatement(private val db: SQLiteDatabase, private val sql: String) : SQLiteStatement {
    private val args = sortedMapOf<Int, Any?>()
    private var cursor: Cursor? = null

    override fun bindLong(index: Int, value: Long) = args.set(index, value)
    override fun bindDouble(index: Int, value: Double) = args.set(index, value)
    override fun bindText(index: Int, value: String) = args.set(index, value)
    override fun bindNull(index: Int) = args.set(index, null)

    /** Runs the statement on the first step; each step moves to the next row of its result. */
    override fun step(): Boolean {
        val rows = cursor ?: db.rawQuery(sql, args.values.map { it?.toString() }.toTypedArray()).also { cursor = it }
        return rows.moveToNext()
    }

    override fun getLong(index: Int) = cursor!!.getLong(index)
    override fun getText(index: Int): String = cursor!!.getString(index)
    override fun isNull(index: Int) = cursor!!.isNull(index)
    override fun close() {
        cursor?.close()
    }
}
