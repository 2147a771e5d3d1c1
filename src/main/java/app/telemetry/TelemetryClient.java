/*
 * A client for a Google Play services telemetry service built on ServiceClient, with overrides
 * here giving the service descriptor, start action, minimum APK version and API features. When the
 * service binds, createServiceInterface wraps the binder in a TelemetryServiceProxy unless the
 * binder already holds a local interface of that type. Connection requests carry a Bundle that
 * includes the api string from TelemetrySettings when it is set.
 */
package app.telemetry;

import com.google.android.gms.common.internal.ClientSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import connection.ConnectedCallback;
import connection.FailureListener;

import gmsbase.ServiceClient;
import gmsbase.TelemetrySettings;

import featurelists.TelemetryFeatures;
import features.ApiFeature;

public final class TelemetryClient extends ServiceClient {
    public final TelemetrySettings options;

    public TelemetryClient(Context context, Looper looper, ClientSettings settings, TelemetrySettings options, ConnectedCallback connectedCallback, FailureListener failureListener) {
        // 270 goes to ServiceClient with the settings and callbacks; options is kept for
        // serviceRequestExtras.
        super(context, looper, 270, settings, connectedCallback, failureListener);
        this.options = options;
    }

    @Override
    public final int minApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            // A null binder gives a null interface rather than a proxy.
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A local interface of the proxy's type is reused; otherwise a remote proxy is built on
        // the same descriptor string that serviceDescriptor returns.
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

    @Override
    public final ApiFeature[] apiFeatures() {
        return TelemetryFeatures.features;
    }

    @Override
    public final Bundle serviceRequestExtras() {
        TelemetrySettings settings = this.options;
        // getClass() throws NullPointerException here if options is null, before any bundle is
        // built.
        settings.getClass();
        Bundle bundle = new Bundle();
        String api = settings.api;
        // With no api set, an empty bundle is returned rather than null.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String serviceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String startServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }
}
