package app.signin;

import com.google.android.gms.common.api.Api;

/**
 * The client builder SignIn.API is made with. It keeps AbstractClientBuilder's buildClient, so
 * building a client from it is not supported.
 */
public final class DefaultClientBuilder extends Api.AbstractClientBuilder {
}
