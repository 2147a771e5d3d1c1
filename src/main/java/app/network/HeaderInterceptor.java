/*
 * Intercepts every outgoing request, copies it and adds fixed JSON headers, the Android SDK level,
 * app id and version, and the OneSignal user id, then passes the copy down the chain.
 */
package app.network;

import rest.Holder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.android.app.AppClass;

import okhttp3.Request;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;


public final class HeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a request that already has one of these names
        // sends both values.
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("android-version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        requestBuilder.addHeader("app-id", "YOUR_APP_ID");
        requestBuilder.addHeader("app-version", "101");
        String oneSignalId;
        try {
            OSDeviceState deviceState;
            Context context = AppClass.appContext;
            // Without an application context, an error is logged and deviceState stays null. The
            // null check below then throws, and the catch handles it.
            if (context == null) {
                OneSignal.onesignalLog(OneSignal.LOG_LEVEL.ERROR, "OneSignal.initWithContext has not been called. Could not get OSDeviceState");
                deviceState = null;
            } else {
                deviceState = OneSignal.getDeviceState();
            }
            // checkNotNull throws on a null state or user id, and the catch turns that, or any
            // other exception, into an empty id.
            Intrinsics.checkNotNull(deviceState);
            oneSignalId = deviceState.getUserId();
            Intrinsics.checkNotNull(oneSignalId);
        } catch (Exception e) {
            oneSignalId = "";
        }
        // The header is always sent, and is empty when no id could be read.
        requestBuilder.addHeader("onesignal-id", oneSignalId);
        return chain.proceed(requestBuilder.build());
    }

}
