package org.tensorflow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the TensorFlow stand-in (the TensorFlow runtime is native and not served here): the
 * "native handles" of sessions, operations and tensors, as numbers that lead back to the objects.
 */
final class Handles {
    private static final AtomicLong next = new AtomicLong(1);
    private static final Map<Long, Object> objects = new ConcurrentHashMap<>();

    private Handles() {
    }

    static long register(Object object) {
        long handle = next.getAndIncrement();
        objects.put(handle, object);
        return handle;
    }

    static <T> T get(long handle, Class<T> type) {
        Object object = objects.get(handle);
        if (!type.isInstance(object)) {
            throw new IllegalStateException("No live " + type.getSimpleName() + " with handle " + handle);
        }
        return type.cast(object);
    }

    static void remove(long handle) {
        objects.remove(handle);
    }
}
