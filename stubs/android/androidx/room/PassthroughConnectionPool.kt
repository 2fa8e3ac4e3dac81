// Stand-in for AndroidX Room's pass-through connection pool.
package androidx.room.coroutines

import androidx.sqlite.SQLiteConnection

class PassthroughConnectionPool(open: () -> SQLiteConnection) {
    private val connection by lazy(open)

    companion object {
        fun getConnection(pool: PassthroughConnectionPool): SQLiteConnection = pool.connection
    }
}
