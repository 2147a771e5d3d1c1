// Stand-in for library internals that the first commit's merged library code calls (see README).
package rest

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import okhttp3.Call
import okhttp3.HttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/** Runs call callbacks; Retrofit's own default serves, so it holds nothing. */
class CallbackRunner

/** The platform's default call-adapter and converter factories: none beyond Retrofit's built-ins. */
class DefaultFactories {
    fun createCallAdapterFactories(runner: CallbackRunner?): List<Any> = emptyList()

    fun createConverterFactories(): List<Any> = emptyList()
}

object RestDefaults {
    @JvmField
    val callbackRunner = CallbackRunner()

    @JvmField
    val factories = DefaultFactories()
}

/** Retrofit's built-in converters, which Retrofit adds itself. */
class StandardConverters(val kind: Int)

/** The settings of the REST client: call factory, base URL, converter and call-adapter factories. */
class Holder(val kind: Int) {
    @JvmField
    var cache: MutableMap<Any?, Any?>? = null

    @JvmField
    var delegate: Call.Factory? = null

    @JvmField
    var baseUrl: HttpUrl? = null

    @JvmField
    var converters: List<*>? = null

    @JvmField
    var callAdapters: List<*>? = null
}

/** Hands each call of a service interface to a Retrofit service built once from the holder. */
class ServiceHandler(private val holder: Holder) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val target = if (method.declaringClass == Any::class.java) this else
            holder.cache!!.getOrPut(method.declaringClass) { create(method.declaringClass) }
        try {
            return method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun create(service: Class<*>): Any {
        val builder = Retrofit.Builder().baseUrl(holder.baseUrl!!).callFactory(holder.delegate!!)
        holder.converters!!.filterIsInstance<Converter.Factory>().forEach { builder.addConverterFactory(it) }
        holder.callAdapters!!.filterIsInstance<CallAdapter.Factory>().forEach { builder.addCallAdapterFactory(it) }
        return builder.build().create(service)
    }
}
