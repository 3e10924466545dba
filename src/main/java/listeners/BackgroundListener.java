package listeners;

/**
 * Told which row of the background list was tapped.
 */
public interface BackgroundListener {
    void onBackgroundSelected(int position);
}
