// Stand-in for AndroidX SQLite: the connection and statement API.
package androidx.sqlite

interface SQLiteStatement : AutoCloseable {
    fun bindLong(index: Int, value: Long)
    fun bindText(index: Int, value: String)
    fun bindNull(index: Int)
    fun step(): Boolean
    fun getLong(index: Int): Long
    fun getText(index: Int): String
}

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
}
