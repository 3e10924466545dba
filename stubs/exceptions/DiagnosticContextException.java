package exceptions;

import execution.ExecutionContext;

/**
 * Stands in for kotlinx.coroutines' DiagnosticCoroutineContextException (not on this build's class
 * path): attached as a suppressed exception to name the context a failure happened in.
 */
public final class DiagnosticContextException extends RuntimeException {
    private final transient ExecutionContext context;

    public DiagnosticContextException(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Only the context matters; the stack of this marker would say nothing.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
