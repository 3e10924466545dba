/*
 * Declares the hooks a sign-in client adds to Api.Client: delivering a result to a listener,
 * reporting account-access status, and connect and disconnect notices.
 */
package app.signin;

import com.google.android.gms.common.internal.IAccountAccessor;
import app.results.SignInResultListener;

import com.google.android.gms.common.api.Api;

public interface SignInCallbacks
    extends Api.Client
{
    public abstract void onResult(SignInResultListener listener);

    public abstract void onConnectionStatus(IAccountAccessor accountAccess, boolean flag);

    public abstract void onConnected();

    public abstract void onDisconnected();
}
