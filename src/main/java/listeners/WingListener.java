package listeners;

/**
 * Told which row of the wing list was tapped.
 */
public interface WingListener {
    void onWingSelected(int position);
}
