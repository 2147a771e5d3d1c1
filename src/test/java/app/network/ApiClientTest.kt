/*
 * Tests the API client against the test backend, and the header interceptor on its own. The first
 * two tests take ApiClient.api after reading Backend.url, then check the ids and fields each
 * endpoint returns and a 404 for an unknown post. The third runs a local JDK HTTP server that
 * records every request header, and sends it one OkHttp call through HeaderInterceptor.
 */
package app.network

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import testing.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * Backend.url is read first and its value dropped, so the backend is set up before the client
     * is taken.
     */
    private val api get() = Backend.url.let { ApiClient.api }

    @Test
    fun everyCallReturnsTheStandInsData() = runBlocking {
        val movies = api.getPosts(1, 1).posts
        // Five ids, all of type 1; the call with 1, 3 below returns an empty list.
        assertEquals(listOf(1, 2, 4, 6, 7), movies.map { it.id })
        assertTrue(movies.all { it.type == 1 })
        assertEquals(emptyList<Any>(), api.getPosts(1, 3).posts)
        assertEquals(listOf(2, 5), api.search("desert", 1).posts.map { it.id })
        // The ids come back in the order asked for, 5 before 1, not sorted.
        assertEquals(listOf(5, 1), api.getPostsByIds("5,1").posts.map { it.id })
        val home = api.getHome()
        assertEquals(3, home.featured.id)
        assertEquals(listOf(1, 5, 2, 8, 6, 11), home.posts.map { it.id })
        val post = api.getPost(7)
        assertEquals(7, post.id)
        assertEquals(listOf("post-7"), post.messages.map { it.id })
        assertEquals("com.example.player", api.getPostServers(1).playerConfig.packageName)
        assertEquals(listOf(301, 302, 303), api.getEpisodes(3).seasons[0].episodes.map { it.id })
        assertEquals(listOf(3011, 3012), api.getEpisodeServers(301).servers.map { it.id })
        assertEquals(2, api.getProviders(1).providers.size)
        val config = api.getConfig()
        assertEquals(listOf("welcome", "notice"), config.messages.map { it.id })
        assertEquals(3, config.rating?.interval)
    }

    @Test
    fun anUnknownPostIsAnError() = runBlocking {
        val error = runCatching { api.getPost(999) }.exceptionOrNull()
        // Retrofit raises HttpException for a non-2xx status. The cast fails the test if another
        // error, or none, came back.
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun headersArriveOnEveryRequest() {
        val seen = mutableMapOf<String, String>()
        // Port 0 lets the system pick a free port, which the client reads back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestHeaders.forEach { (name, values) -> seen[name.lowercase()] = values.first() }
            // Status 204 with length -1 sends no body, so the call has nothing to read before
            // close().
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
            client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/x").build()).execute().close()
        } finally {
            // stop(0) shuts the server at once, even when the call threw.
            server.stop(0)
        }
        assertEquals("application/json", seen["accept"])
        assertEquals("application/json", seen["content-type"])
        assertEquals("35", seen["android-version"])
        assertEquals("YOUR_APP_ID", seen["app-id"])
        assertEquals("101", seen["app-version"])
        assertEquals("", seen["onesignal-id"])
    }
}
