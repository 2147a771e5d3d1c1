package testing

import kotlin.concurrent.thread

/** Starts the backend stand-in (stubs/Backend.java) once per test JVM and points ApiClient at it. */
object Backend {
    val url: String by lazy {
        System.getProperty("app.backend")?.let { return@lazy it }
        val process = ProcessBuilder("java", "stubs/Backend.java", "0").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val lines = process.inputStream.bufferedReader().lineSequence().iterator()
        val ready = lines.asSequence().first { it.startsWith("backend stand-in on ") }
        thread(isDaemon = true) { lines.forEach { } }
        ready.removePrefix("backend stand-in on ").also { System.setProperty("app.backend", it) }
    }
}
