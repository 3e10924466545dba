package org.tensorflow;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import graph.OperationOutput;

/**
 * Stand-in for TensorFlow's Session (the runtime is native and not served here). r is the session
 * handle; a(...) is the native run. No model runs here: the one model the app runs is a person
 * segmentation (DeepLab, PASCAL VOC labels), so a run answers each fetched output with a label map
 * of the fed UINT8 image [n, h, w, c] computed by a plain rule: a pixel close in colour to the mean
 * colour of its image's border is BACKGROUND, any other pixel PERSON (an INT32 tensor [n, h, w]).
 * A subject on a plain background comes out as the person; a uniform photo has no person.
 */
public final class Session {
    /** The PASCAL VOC labels of the background and of a person. */
    public static final int BACKGROUND = 0;
    public static final int PERSON = 15;
    /** A background pixel is at most this far from the border colour per channel (summed over the channels). */
    private static final int CLOSE_PER_CHANNEL = 32;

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
            // Only the first feed is read, whatever other inputs are fed.
            Tensor image = Handles.get(inputTensorHandles[0], Tensor.class);
            long[] imageShape = image.shape();
            if (imageShape.length != 4) {
                throw new IllegalArgumentException("The image input must have 4 dimensions, not " + Arrays.toString(imageShape));
            }
            long[] labelShape = Arrays.copyOf(imageShape, 3);
            outputTensorHandles[i] = Tensor.int32(labelShape, labels(image.a(), imageShape)).o;
        }
        // An empty array, where the native run gives a serialized RunMetadata.
        return wantRunMetadata ? new byte[0] : null;
    }

    /** Frees the session's handle. */
    public void close() {
        // Frees the handle at once, even with activeRuns above zero, whereas TensorFlow's
        // Session.close waits until the runs under way end.
        Handles.remove(r);
    }

    /** The label of each pixel of the [n, h, w, c] image in data, by its distance to the border colour. */
    private static int[] labels(ByteBuffer data, long[] shape) {
        int n = (int) shape[0];
        int h = (int) shape[1];
        int w = (int) shape[2];
        int c = (int) shape[3];
        int[] labels = new int[n * h * w];
        for (int b = 0; b < n; b++) {
            long[] borderSum = new long[c];
            int borderPixels = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (y == 0 || x == 0 || y == h - 1 || x == w - 1) {
                        for (int k = 0; k < c; k++) {
                            borderSum[k] += data.get(((b * h + y) * w + x) * c + k) & 0xFF;
                        }
                        borderPixels++;
                    }
                }
            }
            for (int pixel = b * h * w; pixel < (b + 1) * h * w; pixel++) {
                int distance = 0;
                for (int k = 0; k < c; k++) {
                    distance += Math.abs((data.get(pixel * c + k) & 0xFF) - borderSum[k] / borderPixels);
                }
                // With 3 channels a pixel is background within 96 of the border mean: pixel
                // (200,200,200) against mean (180,190,210) gives 20+10+10=40, so BACKGROUND;
                // TensorFlow would run the graph instead.
                labels[pixel] = distance <= CLOSE_PER_CHANNEL * c ? BACKGROUND : PERSON;
            }
        }
        return labels;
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
