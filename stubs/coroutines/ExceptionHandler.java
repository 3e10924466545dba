package coroutines;

import execution.ExecutionContext;

/**
 * Stands in for kotlinx.coroutines' CoroutineExceptionHandler (not on this build's class path): told
 * of an exception a coroutine did not handle.
 */
public interface ExceptionHandler {
    void handleException(ExecutionContext context, Throwable exception);
}
