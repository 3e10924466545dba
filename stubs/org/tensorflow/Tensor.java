package org.tensorflow;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Stand-in for TensorFlow's Tensor (the runtime is native and not served here): a shaped block of
 * elements kept in a buffer. b(shape, data) creates a UINT8 tensor, g(handle) finds a tensor by
 * its handle, o is the handle, p the element type and a() the buffer.
 */
public final class Tensor implements AutoCloseable {
    public final long o;
    public final DataType p;
    private final long[] shape;
    private final ByteBuffer data;

    private Tensor(DataType type, long[] shape, ByteBuffer data) {
        this.p = type;
        this.shape = shape.clone();
        this.data = data;
        this.o = Handles.register(this);
    }

    public static Tensor b(long[] shape, ByteBuffer data) {
        long elements = elementCount(shape);
        if (data.remaining() != elements) {
            throw new IllegalArgumentException("buffer with " + data.remaining()
                    + " elements is not compatible with a Tensor with shape " + Arrays.toString(shape));
        }
        ByteBuffer copy = ByteBuffer.allocate((int) elements).order(ByteOrder.nativeOrder());
        copy.put(data.duplicate());
        copy.rewind();
        return new Tensor(DataType.UINT8, shape, copy);
    }

    public static Tensor g(long handle) {
        return Handles.get(handle, Tensor.class);
    }

    /** An INT32 tensor of the given shape holding values. */
    static Tensor int32(long[] shape, int[] values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.nativeOrder());
        buffer.asIntBuffer().put(values);
        return new Tensor(DataType.INT32, shape, buffer);
    }

    long[] shape() {
        return shape.clone();
    }

    public ByteBuffer a() {
        return data.duplicate().order(ByteOrder.nativeOrder());
    }

    @Override
    public void close() {
        Handles.remove(o);
    }

    private static long elementCount(long[] shape) {
        long count = 1;
        for (long dimension : shape) {
            count *= dimension;
        }
        return count;
    }
}
