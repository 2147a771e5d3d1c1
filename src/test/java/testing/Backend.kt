package testing

import kotlin.concurrent.thread

/** Starts the backend stand-in (stubs/Backend.java) once per test JVM and points ApiClient at it. */
object Backend {
    private var process: Process? = null

    val url: String by lazy {
        start("0").also { System.setProperty("app.backend", it) }
    }

    /** Runs the block while the stand-in is stopped (every call fails), then starts it again. */
    fun <T> offline(block: () -> T): T {
        val port = url.substringAfterLast(':').substringBefore('/')
        process!!.destroy()
        process!!.waitFor()
        try {
            return block()
        } finally {
            start(port)
        }
    }

    private fun start(port: String): String {
        val started = ProcessBuilder("java", "stubs/Backend.java", port).redirectErrorStream(true).start()
        process = started
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        val lines = started.inputStream.bufferedReader().lineSequence().iterator()
        val ready = lines.asSequence().first { it.startsWith("backend stand-in on ") }
        thread(isDaemon = true) { lines.forEach { } }
        return ready.removePrefix("backend stand-in on ")
    }
}
