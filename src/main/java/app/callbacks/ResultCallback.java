package app.callbacks;

/** Identifies a listener to remove from a ListenerRegistry. */
public interface ResultCallback {
}
