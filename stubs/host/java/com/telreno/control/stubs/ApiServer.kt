/*
 * A stand-in for the app's web API (http/ReflexService.kt), not the real service. A MockWebServer on
 * 127.0.0.1 answers the six calls from api-catalogue.json (test resources) and serves the images
 * that the catalogue names, so nothing leaves this machine. RetrofitClient uses it through the
 * system property api.base.url, which start() sets.
 */
package com.telreno.control.stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

object ApiServer {
    const val PROPERTY = "api.base.url"
    private val LOCAL = InetAddress.getByName("127.0.0.1")
    private var server: MockWebServer? = null
    private var port = 0
    @Volatile private var catalogue = JsonObject()

    /** Starts the server once (again on the same port after stop()); returns its URL, ending in "/". */
    @Synchronized
    fun start(): String {
        if (server == null) {
            // A chosen port (not 0) makes MockWebServer set SO_REUSEADDR, so a restart can bind it again.
            if (port == 0) port = ServerSocket(0, 1, LOCAL).use { it.localPort }
            val s = try { serve(port) } catch (e: IOException) { serve(0) }
            port = s.port
            server = s
        }
        val base = "http://127.0.0.1:$port/"
        val text = ApiServer::class.java.getResourceAsStream("/api-catalogue.json")!!
            .reader(Charsets.UTF_8).use { it.readText() }
        catalogue = JsonParser.parseString(text.replace("{base}", base)).asJsonObject
        System.setProperty(PROPERTY, base)
        onAndroidMainThread()
        return base
    }

    /**
     * Retrofit answers on Android's main thread only where it finds the Dalvik VM; Robolectric runs
     * on the JVM, so its platform is settled here as it is on a phone.
     */
    private fun onAndroidMainThread() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
    }

    private fun serve(p: Int) =
        MockWebServer().apply { dispatcher = Api; start(LOCAL, p) }

    /** Shuts the server down, so calls fail until the next start(). */
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    private object Api : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val path = request.requestUrl?.encodedPath ?: ""
            if (request.method == "GET" && path.startsWith("/images/") && path.endsWith(".png")) {
                return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(path)))
            }
            val form = request.body.readUtf8().split('&').filter { '=' in it }
                .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
            fun find(table: String, key: String): JsonElement? =
                catalogue.getAsJsonObject(table).get(form[key] ?: "")
            val data = when ("${request.method} $path") {
                "GET /getInit" -> catalogue.get("init")
                "GET /getHelpPwd" -> catalogue.get("helpPwd")
                "POST /getPlane" -> find("planes", "code")
                "POST /getList" -> find("models", "plane_id")
                "POST /getDetail" -> find("details", "plane_id")
                "POST /getArticle" -> find("articles", "banner_id")
                else -> return MockResponse().setResponseCode(404)
            }
            // The envelope of BaseResponse. An unknown key answers code 0 with no data key at all,
            // so each entity keeps its default (null detail, empty list).
            val body = JsonObject().apply {
                addProperty("code", if (data != null) 1 else 0)
                addProperty("msg", if (data != null) "ok" else "not found")
                addProperty("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
                if (data != null) add("data", data)
            }
            return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString())
        }

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }

    /** A 64x32 PNG of one colour, taken from the image's name. */
    private fun png(name: String): ByteArray {
        val rgb = name.hashCode() or 0x404040
        val raw = ByteArrayOutputStream()
        repeat(32) { raw.write(0); repeat(64) { raw.write(rgb shr 16); raw.write(rgb shr 8); raw.write(rgb) } }
        val zipped = ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { it.write(raw.toByteArray()) } }
        val out = ByteArrayOutputStream()
        val d = DataOutputStream(out)
        fun chunk(type: String, data: ByteArray) {
            val typed = type.toByteArray() + data
            d.writeInt(data.size); d.write(typed); d.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        d.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ByteBuffer.allocate(13).putInt(64).putInt(32).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", zipped.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
