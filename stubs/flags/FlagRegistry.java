package flags;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the measurement flag registry of Google Play services (not served here): the flags
 * registered in this process. None register here.
 */
public class FlagRegistry {
    public static final List<Object> entries = new ArrayList<>();
}
