// Stand-in for the provider directory and the provider's server: HTTPS on localhost, answering from
// the given JSON data; every provider's edge is this server.
package backend

import android.content.Context
import java.io.File
import java.security.KeyStore
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.*
import okhttp3.tls.*
import okio.Buffer
import org.json.*

class Backend(dataFile: File) : AutoCloseable {
    private val data = JSONObject(dataFile.readText())
    private val images = File(dataFile.parentFile, "images")
    private val tokens = mutableSetOf<String>()
    private val server = MockWebServer()
    val requests = mutableListOf<String>()
    val edge get() = "localhost:${server.port}"

    init {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request).setSocketPolicy(SocketPolicy.DISCONNECT_AT_END)
        }
        // One answer a connection, so shutdown waits on none.
        server.protocols = listOf(okhttp3.Protocol.HTTP_1_1)
        server.start()
    }

    fun configure(context: Context) {
        val shipped = context.assets.open("configuration.properties").reader().readText()
        File(context.filesDir, "configuration.properties")
            .writeText(shipped.replace(Regex("application.providers_url=.*"), "application.providers_url=https://$edge/providers"))
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        requests += url.encodedPath + "?" + url.encodedQuery
        val path = url.pathSegments
        val signedIn = request.getHeader("Authorization")?.removePrefix("Bearer ") in tokens
        return when {
            path == listOf("providers") -> json(JSONArray(data.getJSONArray("providers").objects()
                .filter { it.getString("name").contains(url.queryParameter("name").orEmpty(), ignoreCase = true) }
                .map { it.put("edge", edge) }))
            path == listOf("login") -> login(("https://form/?" + request.body.readUtf8()).toHttpUrl())
            path[0] == "images" -> File(images, path[1] + ".png").takeIf { it.isFile }
                ?.let { MockResponse().setBody(Buffer().write(it.readBytes())) } ?: status(404)
            !signedIn -> status(401)
            path == listOf("live") -> json(data.getJSONObject("live"))
            path == listOf("vod") -> json(data.getJSONArray("vod"))
            path[0] == "vod" -> data.getJSONArray("vod").objects().flatMap { it.getJSONArray("vods").objects() }
                .firstOrNull { it.getString("name") == path[1] }?.let(::json) ?: status(404)
            else -> status(404)
        }
    }

    private fun login(form: okhttp3.HttpUrl): MockResponse {
        val account = data.getJSONArray("accounts").objects().firstOrNull {
            it.getString("user") == form.queryParameter("user") && it.getString("password") == form.queryParameter("password")
        } ?: return status(401)
        val token = UUID.randomUUID().toString()
        tokens += token
        return json(JSONObject(account.toString()).put("token", token))
    }

    private fun json(body: Any) = MockResponse().setBody(body.toString())

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    override fun close() = server.shutdown()

    companion object {
        /** One certificate for localhost, trusted by the run. */
        private val certificate: HeldCertificate by lazy {
            val held = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            store.setCertificateEntry("backend", held.certificate)
            val file = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, "backend".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "backend")
            held
        }
    }
}
