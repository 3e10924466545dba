package flags;

/**
 * Stand-in for a measurement flag supplier of Google Play services (not served here): gives the
 * current flag settings.
 */
public interface FlagSupplier {
    Object getSettings();
}
