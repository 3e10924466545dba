package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's FirebaseApp (not served here). getInstance() gives the default app of
 * this process, made from the process's application as Firebase's init provider would make it.
 * get(Class) gives the app's component of that class; the one component here is remote config
 * (RemoteConfigComponent).
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    public static synchronized FirebaseApp getInstance() {
        // Firebase's getInstance never creates the app: it throws unless the app was initialized
        // already, normally at startup. This stub makes the app on its first call.
        if (instance == null) {
            Context application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    public <T> T get(Class<T> componentClass) {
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
