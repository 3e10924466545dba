package app.results;

/** Receives the result of a sign-in (passed to SignInCallbacks.onResult). */
public interface SignInResultListener {
}
