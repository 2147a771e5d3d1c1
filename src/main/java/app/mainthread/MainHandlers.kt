package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Wraps an async handler on the main looper; null when that fails.
        val mainContext = runCatching {
            HandlerWrapper(createMainHandler(Looper.getMainLooper()), false)
        }.getOrNull()
    }

    /**
     * Creates a Handler for a specific Looper.
     * @param looper the [looper][Looper].
     * @return a Handler on the specified looper.
     */
    fun createMainHandler(looper: Looper): Handler {
        // On P and later the createAsync factory is called through reflection. Its failures
        // propagate here, and the init block turns them into a null wrapper.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsync.invoke(null, looper) as Handler
        } else {
            val constructor: Constructor<Handler>
            try {
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                )
            } catch (e: NoSuchMethodException) {
                // Without the three-argument constructor, this falls back to a plain Handler whose
                // messages are not asynchronous.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
