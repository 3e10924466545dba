package exceptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import coroutines.ExceptionHandler;

/**
 * Stands in for kotlinx.coroutines' list of installed global exception handlers (not on this build's
 * class path). androidx.activity.m_2.handleCoroutineException runs each of them.
 */
public final class ExceptionHandlers {
    public static final List<ExceptionHandler> handlers = new CopyOnWriteArrayList<>();

    private ExceptionHandlers() {
    }
}
