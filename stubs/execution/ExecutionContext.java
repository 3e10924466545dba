package execution;

/**
 * Stands in for kotlinx.coroutines' CoroutineContext (not on this build's class path): the context a
 * coroutine ran in, handed to the exception handlers.
 */
public interface ExecutionContext {
}
