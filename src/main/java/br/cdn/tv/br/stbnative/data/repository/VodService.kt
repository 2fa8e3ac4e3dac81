/*
 * Fetches VOD categories and details and builds a title's stream URL. Every call rereads baseUrl
 * and token from preferences, so a new login applies to the next request. Calls block and throw on
 * HTTP or JSON errors.
 */
package br.cdn.tv.br.stbnative.data.repository

import android.content.*
import android.net.Uri
import br.cdn.tv.br.stbnative.data.remote.*
import br.cdn.tv.br.stbnative.data.remote.responses.*
import br.cdn.tv.br.stbnative.utils.Config
import org.json.*

class VodService(config: Config, private val pref: SharedPreferences, context: Context) {
    private val baseUrl get() = pref.getString("baseUrl", "")
    private val token get() = pref.getString("token", null)

    fun categories(): List<VodCategory> = JSONArray(ApiClient.get("$baseUrl/vod", token)).objects().map { row ->
        VodCategory(row.getString("title"), row.getString("theme"), row.getJSONArray("vods").objects().map {
            // Every vod item needs a metadata object, or the whole categories call throws; the
            // titles inside it are optional.
            val metadata = it.getJSONObject("metadata")
            VodDTO(it.getString("name"), metadata.optString("portugueseTitle"), metadata.optString("episodeNumber"), it.optLong("time"))
        })
    }

    fun fullInfo(name: String): VODFullInfo {
        // Uri.encode percent-escapes the name, so spaces or slashes in a title stay within one
        // path segment.
        val info = JSONObject(ApiClient.get("$baseUrl/vod/${Uri.encode(name)}", token))
        val metadata = info.optJSONObject("metadata")?.let {
            VodMetadata(it.optString("portugueseTitle"), it.optString("episodeNumber"), it.optString("description"))
        }
        return VODFullInfo(info.getString("name"), metadata, info.optString("watching_time"))
    }

    fun streamUrl(name: String) = "$baseUrl/vod/${Uri.encode(name)}/stream"
}
