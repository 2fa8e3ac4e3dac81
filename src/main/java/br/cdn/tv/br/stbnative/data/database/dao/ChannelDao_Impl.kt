/*
 * Reads every row of the channels table, ordered by number, into ChannelData over a raw
 * SQLiteConnection; use closes the statement even if reading throws.
 */
package br.cdn.tv.br.stbnative.data.database.dao

import androidx.sqlite.SQLiteConnection
import br.cdn.tv.br.stbnative.presentation.channel.data.ChannelData

class ChannelDao_Impl {
    companion object {
        fun performOnConnection(dao: ChannelDao_Impl, connection: SQLiteConnection): List<ChannelData> =
            connection.prepare("SELECT number, name, logo, url, category FROM channels ORDER BY number").use { row ->
                buildList {
                    while (row.step()) {
                        // Columns are read by position in SELECT order; number comes back as a
                        // Long and is narrowed to Int, and programs keeps its empty default.
                        add(ChannelData(row.getLong(0).toInt(), row.getText(1), row.getText(2), row.getText(3), row.getText(4)))
                    }
                }
            }
    }
}
