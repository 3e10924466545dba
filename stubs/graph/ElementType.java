package graph;

/**
 * Stand-in for TensorFlow's DataType (not served here), with the element types the segmentation
 * feeds and reads.
 */
public enum ElementType {
    UINT8,
    INT32
}
