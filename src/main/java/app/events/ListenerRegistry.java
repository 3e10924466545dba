/*
 * Registers an ExecutorListener with its Executor and removes registrations by ResultCallback.
 */
package app.events;

import app.callbacks.ResultCallback;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
    void addListener(Executor executor, ExecutorListener listener);

    void removeListener(ResultCallback callback);
}
