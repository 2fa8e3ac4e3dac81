/*
 * Runs blocking HTTP GETs through one shared OkHttpClient and returns the body text, adding a
 * Bearer header when a token is given, so callers run it on Dispatchers.IO.
 */
package br.cdn.tv.br.stbnative.data.remote

import java.io.IOException
import okhttp3.*
import org.json.*

object ApiClient {
    val client = OkHttpClient()

    fun get(url: String, token: String? = null): String {
        val request = Request.Builder().url(url)
        token?.let { request.header("Authorization", "Bearer $it") }
        return client.newCall(request.build()).execute().use {
            // Any non-2xx status becomes an IOException naming the code and URL.
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
            it.body!!.string()
        }
    }
}

fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

