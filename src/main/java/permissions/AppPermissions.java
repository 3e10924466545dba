package permissions;

/** The runtime permissions the app asks for. */
public final class AppPermissions {
    /** Needed below Android Q to save into the public Pictures folder. */
    public static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private AppPermissions() {
    }
}
