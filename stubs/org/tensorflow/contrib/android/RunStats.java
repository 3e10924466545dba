package org.tensorflow.contrib.android;

/**
 * Stand-in for TensorFlow's RunStats (native, not served here). p is the run options that ask
 * for a full trace (a serialized RunOptions with trace_level FULL_TRACE); a() would add the
 * metadata of one run, which nothing here reads.
 */
public class RunStats {
    public static byte[] p = new byte[]{0x08, 0x03};

    public RunStats() {
    }

    /**
     * Drops it; TensorFlow's RunStats records it.
     */
    public synchronized void a(byte[] runMetadata) {
    }
}
