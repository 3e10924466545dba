package app.signin;

/** The options object a sign-in client is built with (passed to SignInClientBuilder.buildClient). */
public final class SignInClientOptions {
}
