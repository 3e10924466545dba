package listener;

/**
 * Marker for the screen a FilterAdapter reports filter picks to (the photo editor).
 */
public interface FilterListener {
}
