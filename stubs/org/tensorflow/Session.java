package org.tensorflow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import graph.OperationOutput;

/**
 * Stand-in for TensorFlow's Session (the runtime is native and not served here). r is the session
 * handle; a(...) is the native run. No model runs here: the one model the app runs is a person
 * segmentation (DeepLab, PASCAL VOC labels), so a run answers each fetched output with the label
 * map of the fed image [n, h, w, c] in which every pixel is labelled person: an INT32 tensor
 * [n, h, w] of PERSON. The app's own cut-out code then keeps the whole photo.
 */
public final class Session {
    /** The PASCAL VOC label of a person. */
    public static final int PERSON = 15;

    public final long r;
    private final Graph graph;
    private int activeRuns;

    public Session(Graph graph) {
        this.graph = graph;
        this.r = Handles.register(this);
    }

    public static byte[] a(long sessionHandle, byte[] runOptions, long[] inputTensorHandles, long[] inputOpHandles,
                           int[] inputOpIndices, long[] outputOpHandles, int[] outputOpIndices, long[] targetOpHandles,
                           boolean wantRunMetadata, long[] outputTensorHandles) {
        Handles.get(sessionHandle, Session.class);
        if (outputOpHandles.length > 0 && inputTensorHandles.length == 0) {
            throw new IllegalArgumentException("You must feed a value for the image input of the model");
        }
        for (long inputOp : inputOpHandles) {
            Handles.get(inputOp, Operation.class);
        }
        for (int i = 0; i < outputOpHandles.length; i++) {
            Handles.get(outputOpHandles[i], Operation.class);
            long[] imageShape = Handles.get(inputTensorHandles[0], Tensor.class).shape();
            if (imageShape.length != 4) {
                throw new IllegalArgumentException("The image input must have 4 dimensions, not " + Arrays.toString(imageShape));
            }
            long[] labelShape = Arrays.copyOf(imageShape, 3);
            outputTensorHandles[i] = Tensor.filledInt32(labelShape, PERSON).o;
        }
        return wantRunMetadata ? new byte[0] : null;
    }

    /** Runner: a feeds (operation outputs), b their tensors, c fetches, d targets, e run options. */
    public final class Runner {
        public final List<OperationOutput> a = new ArrayList<>();
        public final List<Tensor> b = new ArrayList<>();
        public final List<OperationOutput> c = new ArrayList<>();
        public final List<Operation> d = new ArrayList<>();
        public byte[] e;

        public Runner() {
        }

        /** operationByName */
        public Operation a(String operationName) {
            Operation operation = graph.operation(operationName);
            if (operation == null) {
                throw new IllegalArgumentException("No Operation named [" + operationName + "] in the Graph");
            }
            return operation;
        }

        /** Holds the session open while a run is under way. */
        public final class Reference implements AutoCloseable {

            public Reference() {
                synchronized (Session.this) {
                    activeRuns++;
                }
            }

            @Override
            public void close() {
                synchronized (Session.this) {
                    activeRuns--;
                }
            }
        }
    }
}
