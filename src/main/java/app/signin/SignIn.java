/*
 * Registers the sign-in Api in a static initializer. The Api is named "SignIn.API" and combines
 * the shared DefaultClientBuilder with a client key.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.Scopes;

public final class SignIn
{
    public static final DefaultClientBuilder SIGN_IN_CLIENT_BUILDER;
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        new Api.ClientKey<>();
        SIGN_IN_CLIENT_BUILDER = new DefaultClientBuilder();
        new SignInClientBuilder();
        new Scope(Scopes.PROFILE);
        new Scope(Scopes.EMAIL);
        // Uses the key created first and the shared builder.
        API = new Api<>("SignIn.API", SIGN_IN_CLIENT_BUILDER, clientKey);
    }
}
