package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import flags.FlagRegistry;

/**
 * Stand-in for a measurement flag holder of Google Play services (not served here). p is its one
 * instance; a() gives the current flags, whose a() is their settings: a snapshot of the registered
 * flags.
 */
public class pa_2 {
    public static final pa_2 p = new pa_2();

    public Flags a() {
        synchronized (FlagRegistry.entries) {
            return new Flags(new ArrayList<>(FlagRegistry.entries));
        }
    }

    public static class Flags {
        private final List<Object> settings;

        Flags(List<Object> settings) {
            this.settings = settings;
        }

        public Object a() {
            return Collections.unmodifiableList(settings);
        }
    }
}
