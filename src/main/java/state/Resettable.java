package state;

/** Something that can be put back to its starting state. */
public interface Resettable {
    void onReset();
}
