// Local stand-in for the app service and the feedback service (tests and the start only, not the
// real servers): a JDK HttpServer on 127.0.0.1 at a free port. It serves the app list of
// index.json beside this file, stores each feedback form and serves the download of the
// qiniu.public app.
package localservice

import com.norbelia.total.common.ApiConstant
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

object LocalService {

    /** Every feedback form received, in order. */
    val feedbacks = CopyOnWriteArrayList<Map<String, String>>()
    val apk = ByteArray(64 * 1024) { it.toByte() }
    private var base: String? = null

    /** Starts the server once and points ApiConstant's urls at it; returns its base url. */
    fun start(): String {
        val url = base ?: serve()
        ApiConstant.APP_UPDATE_URL_INDEX = "$url/app/ad/v3/index.php"
        ApiConstant.FEEDBACK_URL = "$url/app/lib/v1/feedback/feed_back.php"
        return url
    }

    private fun serve(): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val url = "http://127.0.0.1:" + server.address.port
        server.createContext("/app/ad/v3/index.php") {
            reply(it, File("stubs/service/index.json").readText().replace("{base}", url).toByteArray())
        }
        server.createContext("/app/lib/v1/feedback/feed_back.php") {
            val form = it.requestBody.readBytes().decodeToString().split("&").filter(String::isNotEmpty)
                .associate { pair -> pair.substringBefore("=").decode() to pair.substringAfter("=").decode() }
            feedbacks += form
            val json = if (form["content"].isNullOrEmpty()) """{"status":false,"msg":"反馈内容为空","data":""}"""
            else """{"status":true,"msg":"感谢您的反馈","data":""}"""
            reply(it, json.toByteArray())
        }
        server.createContext("/qiniu.public/") { reply(it, apk) }
        server.start()
        base = url
        return url
    }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun reply(exchange: HttpExchange, body: ByteArray) {
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
