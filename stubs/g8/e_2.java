package g8;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's FirebaseApp (g8.e_2 in the minified app; not served here). c() is
 * getInstance(): the default app of this process, made from the process's application as
 * Firebase's init provider would make it. b() is get(Class): the app's component of that class;
 * the one component here is remote config (j9.i_2).
 */
public class e_2 {
    private static e_2 instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private e_2(Context context) {
        components.put(j9.i_2.class, new j9.i_2(context));
    }

    public static synchronized e_2 c() {
        if (instance == null) {
            Context application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new e_2(application);
        }
        return instance;
    }

    public <T> T b(Class<T> componentClass) {
        return componentClass.cast(components.get(componentClass));
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
