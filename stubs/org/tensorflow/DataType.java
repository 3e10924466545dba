package org.tensorflow;

/**
 * Stand-in for TensorFlow's DataType (not served here), with the element types the segmentation
 * feeds and reads.
 */
public enum DataType {
    UINT8,
    INT32
}
