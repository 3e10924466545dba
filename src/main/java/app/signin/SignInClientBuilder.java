/*
 * Client builder for sign-in. Its buildClient receives the context, looper, client settings, an
 * options object and the connection listeners.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientConfig, Object obj1, GoogleApiClient.ConnectionCallbacks connectionCallbacks, 
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
    {
        // The options argument must be a SignInClientOptions, or the cast throws
        // ClassCastException.
        SignInClientOptions options = (SignInClientOptions)obj1;
        throw new NullPointerException();
    }

    public SignInClientBuilder() {}
}
