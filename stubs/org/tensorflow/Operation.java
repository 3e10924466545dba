package org.tensorflow;

/**
 * Stand-in for TensorFlow's Operation (the runtime is native and not served here): a node of the
 * graph, known by name; a is its handle.
 */
public final class Operation {
    public final long a;
    private final String name;
    private final String type;

    Operation(String name, String type) {
        this.name = name;
        this.type = type;
        this.a = Handles.register(this);
    }

    @Override
    public String toString() {
        return "<" + type + " '" + name + "'>";
    }
}
