package org.tensorflow;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TensorFlow's Graph (the runtime is native and not served here). importGraphDef
 * reads the nodes (name and op type) of a serialized GraphDef; their weights and wiring are not
 * kept, as nothing here can run them.
 */
public final class Graph {
    private final Map<String, Operation> operations = new HashMap<>();

    public Graph() {
    }

    public synchronized Operation operation(String name) {
        return operations.get(name);
    }

    /** Frees the handles of the graph's operations. */
    public synchronized void close() {
        for (Operation operation : operations.values()) {
            Handles.remove(operation.a);
        }
        operations.clear();
    }

    public synchronized void importGraphDef(byte[] graphDef) {
        ProtoReader reader = new ProtoReader(graphDef, 0, graphDef.length);
        while (reader.hasMore()) {
            int tag = reader.varint32();
            if (tag >>> 3 == 1 && (tag & 7) == 2) {
                int length = reader.varint32();
                readNode(new ProtoReader(graphDef, reader.position, reader.position + length));
                reader.position += length;
            } else {
                reader.skip(tag & 7);
            }
        }
    }

    private void readNode(ProtoReader reader) {
        String name = null;
        String type = null;
        while (reader.hasMore()) {
            int tag = reader.varint32();
            int field = tag >>> 3;
            if ((field == 1 || field == 2) && (tag & 7) == 2) {
                String value = reader.string();
                if (field == 1) {
                    name = value;
                } else {
                    type = value;
                }
            } else {
                reader.skip(tag & 7);
            }
        }
        if (name == null) {
            throw new IllegalArgumentException("Invalid GraphDef: a node has no name");
        }
        // A repeated name replaces the earlier operation here, whereas TensorFlow rejects a
        // GraphDef with duplicate node names.
        operations.put(name, new Operation(name, type));
    }

    /** Reads protobuf wire format. */
    private static final class ProtoReader {
        private final byte[] bytes;
        private final int end;
        int position;

        ProtoReader(byte[] bytes, int start, int end) {
            if (end > bytes.length) {
                throw new IllegalArgumentException("Invalid GraphDef: truncated");
            }
            this.bytes = bytes;
            this.position = start;
            this.end = end;
        }

        boolean hasMore() {
            return position < end;
        }

        long varint() {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (position >= end) {
                    throw new IllegalArgumentException("Invalid GraphDef: truncated");
                }
                byte b = bytes[position++];
                value |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IllegalArgumentException("Invalid GraphDef: bad varint");
        }

        int varint32() {
            return (int) varint();
        }

        String string() {
            int length = varint32();
            if (length < 0 || position + length > end) {
                throw new IllegalArgumentException("Invalid GraphDef: truncated");
            }
            String value = new String(bytes, position, length, StandardCharsets.UTF_8);
            position += length;
            return value;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    position += 8;
                    break;
                case 2:
                    position += varint32();
                    break;
                case 5:
                    position += 4;
                    break;
                default:
                    throw new IllegalArgumentException("Invalid GraphDef: wire type " + wireType);
            }
            if (position > end) {
                throw new IllegalArgumentException("Invalid GraphDef: truncated");
            }
        }
    }
}
