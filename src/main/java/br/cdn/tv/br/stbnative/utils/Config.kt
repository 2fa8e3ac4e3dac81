/*
 * Reads settings from configuration.properties, preferring the copy in the app's files directory
 * over the one shipped in assets, and extracts the edge host from a provider label.
 */
package br.cdn.tv.br.stbnative.utils

import android.content.*
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import java.io.File
import java.util.Properties

class Config(private val context: Context, pref: SharedPreferences) {
    /**
     * Reopens and reparses the file on every call, and a key that is absent gives an empty string.
     */
    fun get(key: PropertiesEnum): String {
        val file = File(context.filesDir, "configuration.properties")
        val properties = Properties()
        (if (file.exists()) file.inputStream() else context.assets.open("configuration.properties")).use(properties::load)
        return properties.getProperty(key.key, "")
    }
}

/** The edge's host (and port) in a "name - edge" label, else null. */
fun extractDomain(provider: String): String? =
    provider.substringAfterLast(" - ", "").trim().substringAfter("://").substringBefore('/').ifEmpty { null }
