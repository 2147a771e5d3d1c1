/*
 * Checks that Moshi maps the one-letter JSON keys onto each response and model type. Absent
 * optional keys take their defaults, and a missing required key throws JsonDataException. Every
 * decode goes through parse, which first asserts that the adapter is a generated one. A reflective
 * fallback would therefore fail the test instead of passing quietly.
 */
package com.android.app.data.networking.responses

import android.app.Application
import com.android.app.data.models.Episode
import com.android.app.data.models.Message
import com.android.app.data.models.PlayerConfig
import com.android.app.data.models.Post
import com.android.app.data.models.Provider
import com.android.app.data.models.Rating
import com.android.app.data.models.Season
import com.android.app.data.models.Server
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseJsonTest {
    private val moshi = Moshi.Builder().build()

    // Moshi finds each committed *JsonAdapter through @JsonClass(generateAdapter = true).
    private fun <T> parse(type: Class<T>, json: String): T? {
        val adapter = moshi.adapter(type)
        // The adapter's own toString is the assertion message, so a failure names the adapter that
        // was chosen.
        assertTrue(adapter.toString(), adapter.toString().startsWith("GeneratedJsonAdapter("))
        return adapter.fromJson(json)
    }

    /**
     * postJson and messageJson are spliced into larger documents below, and post and message are
     * what they must decode to. Key a fills the first constructor argument, b the second, and so
     * on: a=7, b="T", c="p.jpg", d=2, e=1 gives Post(7, "T", "p.jpg", 2, 1).
     */
    private val postJson = """{"a":7,"b":"T","c":"p.jpg","d":2,"e":1}"""
    private val post = Post(7, "T", "p.jpg", 2, 1)
    private val messageJson = """{"a":"m1","b":"t","c":"body","d":"i","e":"u","f":"ok","g":true,"h":false}"""
    private val message = Message("m1", "t", "body", "i", "u", "ok", true, false)

    @Test
    fun oneLetterKeysFillEveryResponse() {
        // "z" is not a HomeResponse key, so this shows that an unknown key is skipped, not
        // rejected.
        assertEquals(HomeResponse(post, listOf(post)), parse(HomeResponse::class.java, """{"a":$postJson,"b":[$postJson],"z":0}"""))
        assertEquals(PostsResponse(listOf(post)), parse(PostsResponse::class.java, """{"a":[$postJson]}"""))
        assertEquals(
            ProvidersResponse(listOf(Provider("N", "https://p", "ic"))),
            parse(ProvidersResponse::class.java, """{"a":[{"a":"N","b":"https://p","c":"ic"}]}""")
        )
        // Nested objects use the same scheme at every level: a season's "b" holds episodes whose
        // own keys start again at "a".
        assertEquals(
            EpisodesResponse(listOf(Season("S1", listOf(Episode(3, "u3", "1"))))),
            parse(EpisodesResponse::class.java, """{"a":[{"a":"S1","b":[{"a":3,"b":"u3","c":"1"}]}]}""")
        )
        assertEquals(
            ServersResponse(PlayerConfig("P", "d", "pkg", "pkg.A", "k", "dl", "ic", "go"), listOf(Server(1, "u", "S", "cfg"))),
            parse(ServersResponse::class.java,
                """{"a":{"a":"P","b":"d","c":"pkg","d":"pkg.A","e":"k","f":"dl","g":"ic","h":"go"},"b":[{"a":1,"b":"u","c":"S","d":"cfg"}]}""")
        )
        assertEquals(
            ConfigResponse(listOf(message), Rating("t", "m", "i", "a", 3)),
            parse(ConfigResponse::class.java, """{"a":[$messageJson],"b":{"a":"t","b":"m","c":"i","d":"a","e":3}}""")
        )
        assertEquals(
            PostResponse(7, "T", "p", 1, 2, "o", "s", listOf(post), true, listOf(message)),
            parse(PostResponse::class.java, """{"a":7,"b":"T","c":"p","d":1,"e":2,"f":"o","g":"s","h":[$postJson],"i":true,"j":[$messageJson]}""")
        )
    }

    @Test
    fun absentOptionalKeysTakeDefaults() {
        // An empty object gives an empty message list and a null rating, so both ConfigResponse
        // fields have defaults.
        assertEquals(ConfigResponse(emptyList(), null), parse(ConfigResponse::class.java, "{}"))
        assertEquals(ConfigResponse(listOf(message), null), parse(ConfigResponse::class.java, """{"a":[$messageJson]}"""))
        // With c, e, f, h and j absent, c, e and f come back null and h and j come back as empty
        // lists. The rejection case below lacks g and fails, so g cannot be left out this way.
        assertEquals(
            PostResponse(7, "T", null, 1, null, null, "s", emptyList(), false, emptyList()),
            parse(PostResponse::class.java, """{"a":7,"b":"T","d":1,"g":"s","i":false}""")
        )
        // A post without c and e decodes with null in both places.
        assertEquals(PostsResponse(listOf(Post(1, "x", null, 1, null))), parse(PostsResponse::class.java, """{"a":[{"a":1,"b":"x","d":1}]}"""))
        assertEquals(EpisodesResponse(listOf(Season("S1", emptyList()))), parse(EpisodesResponse::class.java, """{"a":[{"a":"S1"}]}"""))
    }

    @Test
    fun absentRequiredKeyIsRejected() {
        // Each pair leaves out one required key. HomeResponse lacks b, ServersResponse lacks a and
        // PostResponse lacks g. The ConfigResponse message lacks h, and the nested post lacks b.
        // The empty objects lack the one list each type needs.
        listOf(
            HomeResponse::class.java to """{"a":$postJson}""",
            PostsResponse::class.java to "{}",
            ProvidersResponse::class.java to "{}",
            EpisodesResponse::class.java to "{}",
            ServersResponse::class.java to """{"b":[]}""",
            PostResponse::class.java to """{"a":7,"b":"T","d":1,"i":false}""",
            ConfigResponse::class.java to """{"a":[{"a":"m1","b":"t","c":"body","d":"i","e":"u","f":"ok","g":true}]}""",
            PostsResponse::class.java to """{"a":[{"a":1,"d":1}]}""",
        ).forEach { (type, json) ->
            assertThrows(json, JsonDataException::class.java) { parse(type, json) }
        }
    }
}
