/*
 * Builds one shared ApiService proxy when the class is first initialized, and exposes it through a
 * static field. It configures an OkHttp client with logging and header interceptors, 10-second
 * timeouts and HTTP/1.1 only, then resolves and checks the base URL. Next it puts the converter
 * and call adapter factory lists, in a fixed order, into a Holder, and creates a dynamic proxy
 * whose calls go to ServiceHandler. Each check throws inside the static initializer, so a bad
 * setting makes the first use of ApiClient fail with ExceptionInInitializerError.
 */
package app.network;

import rest.CallbackRunner;
import rest.DefaultFactories;
import rest.Holder;
import rest.RestDefaults;
import rest.ServiceHandler;
import rest.StandardConverters;

import kotlin.collections.CollectionsKt;
import com.squareup.moshi.Moshi;

import retrofit2.converter.moshi.MoshiConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import java.util.concurrent.TimeUnit;


public abstract class ApiClient {

    public static final ApiService api;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Application interceptors run in the order they are added, so this logger sees each
        // request before HeaderInterceptor adds its headers. At its default level it logs nothing.
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);

        // Validate the protocol list before handing it to the client.
        Protocol http11 = Protocol.HTTP_1_1;
        List defaultProtocols = CollectionsKt.listOf(http11);
        // The list is copied into a mutable ArrayList so that the SPDY_3 removal below can change
        // it.
        ArrayList protocols = new ArrayList(defaultProtocols);
        Protocol h2PriorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
        // With the list [HTTP_1_1], none of these checks throws; they only take effect if the
        // protocol list is changed.
        if (!protocols.contains(h2PriorKnowledge) && !protocols.contains(http11)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }
        if (protocols.contains(h2PriorKnowledge) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: " + protocols);
        }
        if (protocols.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        // SPDY_3 is dropped without an error instead of being rejected.
        protocols.remove(Protocol.SPDY_3);
        builder.protocols(Collections.unmodifiableList(protocols));

        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new HeaderInterceptor());
        OkHttpClient okHttpClient = builder.build();

        // The system property app.backend points the app at another backend (the stand-in).
        String backendUrl = System.getProperty("app.backend", "https://backend.example/api/");
        // HttpUrl.get throws IllegalArgumentException if the property holds a malformed URL.
        HttpUrl baseUrl = HttpUrl.get(backendUrl);
        List pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        Moshi moshi = new Moshi.Builder().build();
        ArrayList addedConverterFactories = new ArrayList();
        ArrayList addedCallAdapterFactories = new ArrayList();
        if (moshi == null) {
            throw new NullPointerException("moshi == null");
        }
        addedConverterFactories.add(MoshiConverterFactory.create(moshi));
        CallbackRunner callbackRunner = RestDefaults.callbackRunner;
        DefaultFactories factories = RestDefaults.factories;
        // Call adapters start with the caller-added ones (none here), followed by the defaults
        // built for the shared callback runner.
        ArrayList callAdapterFactories = new ArrayList(addedCallAdapterFactories);
        List defaultCallAdapterFactories = factories.createCallAdapterFactories(callbackRunner);
        callAdapterFactories.addAll(defaultCallAdapterFactories);
        List defaultConverterFactories = factories.createConverterFactories();
        // The capacity is the added factories plus the defaults, plus one for the
        // StandardConverters entry placed first.
        ArrayList converterFactories = new ArrayList(addedConverterFactories.size() + 1 + defaultConverterFactories.size());
        // The resulting order is StandardConverters, then the Moshi factory, then the default
        // converter factories.
        converterFactories.add(new StandardConverters(0));
        converterFactories.addAll(addedConverterFactories);
        converterFactories.addAll(defaultConverterFactories);
        // The lists are wrapped as unmodifiable, so the Holder cannot change them through these
        // references.
        List converters = Collections.unmodifiableList(converterFactories);
        List callAdapters = Collections.unmodifiableList(callAdapterFactories);
        Holder retrofit = new Holder(0);
        // A concurrent map lets several threads use the same cache through the shared proxy.
        retrofit.cache = new ConcurrentHashMap();
        retrofit.delegate = okHttpClient;
        retrofit.baseUrl = baseUrl;
        retrofit.converters = converters;
        retrofit.callAdapters = callAdapters;

        // Proxy.newProxyInstance accepts only interfaces, so a class in this position is rejected.
        if (ApiService.class.isInterface()) {
            // Reject generic service interfaces, including inherited ones.
            ArrayDeque arrayDeque = new ArrayDeque(1);
            arrayDeque.add(ApiService.class);
            while (!arrayDeque.isEmpty()) {
                Class cls = (Class) arrayDeque.removeFirst();
                if (cls.getTypeParameters().length != 0) {
                    StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                    sb.append(cls.getName());
                    if (cls != ApiService.class) {
                        sb.append(" which is an interface of ");
                        sb.append(ApiService.class.getName());
                    }
                    throw new IllegalArgumentException(sb.toString());
                }
                Collections.addAll(arrayDeque, cls.getInterfaces());
            }
            // The proxy uses ApiService's own class loader, and every method call on it goes to a
            // ServiceHandler built over the configured Holder.
            api = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new ServiceHandler(retrofit));
        } else {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
    }

}
