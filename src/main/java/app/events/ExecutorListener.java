package app.events;

/** A listener that a ListenerRegistry calls on the executor it was added with. */
public interface ExecutorListener {
}
