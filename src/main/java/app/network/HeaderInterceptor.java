package app.network;

import rest.Holder;

import lang.Checks;

import android.content.Context;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.onesignal.l;

import headers.HeaderList;

import java.io.IOException;

import http.HttpResponse;
import http.RequestInterceptor;

import pipeline.InterceptorChain;

/**
 * Adds JSON content headers, the SDK level, the app id and version, and a onesignal-id header to
 * every request.
 */
public final class HeaderInterceptor implements RequestInterceptor {

    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        Holder requestBuilder = chain.request.newBuilder();
        ((HeaderList) requestBuilder.delegate).add("Accept", "application/json");
        ((HeaderList) requestBuilder.delegate).add("Content-Type", "application/json");
        ((HeaderList) requestBuilder.delegate).add("android-version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        ((HeaderList) requestBuilder.delegate).add("app-id", "YOUR_APP_ID");
        ((HeaderList) requestBuilder.delegate).add("app-version", "101");
        String oneSignalId;
        // If anything here throws, onesignal-id falls back to an empty string. The header is still
        // sent and the request still proceeds.
        try {
            OSDeviceState deviceState;
            Context context = OneSignal.b;
            if (context == null) {
                l.e("OneSignal.initWithContext has not been called. Could not get OSDeviceState");
                deviceState = null;
            } else {
                deviceState = new OSDeviceState(OneSignal.m(context), OneSignal.k(OneSignal.b), OneSignal.j(OneSignal.b), OneSignal.l(OneSignal.b));
            }
            Checks.checkNotNull(deviceState);
            oneSignalId = (String) deviceState.b;
            Checks.checkNotNull(oneSignalId);
        } catch (Exception e) {
            oneSignalId = "";
        }
        ((HeaderList) requestBuilder.delegate).add("onesignal-id", oneSignalId);
        // Proceeds with a rebuilt request carrying the added headers.
        return chain.proceed(requestBuilder.build());
    }

}
