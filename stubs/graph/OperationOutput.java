package graph;

import org.tensorflow.Operation;

/**
 * Stand-in for TensorFlow's Output (not served here): one output of an operation, by index.
 */
public class OperationOutput {
    public final Operation operation;
    public final int index;

    public OperationOutput(Operation operation, int index) {
        this.operation = operation;
        this.index = index;
    }
}
