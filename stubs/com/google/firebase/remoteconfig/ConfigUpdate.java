// Stand-in for Firebase Remote Config (not the real SDK): its backend is out of reach; the defaults are the config.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ConfigUpdate {
    @NonNull
    public static ConfigUpdate create(@NonNull final Set<String> updatedKeys) {
        final Set<String> keys = Collections.unmodifiableSet(new HashSet<>(updatedKeys));
        return new ConfigUpdate() {
            @NonNull
            @Override
            public Set<String> getUpdatedKeys() { return keys; }
        };
    }

    /** The keys whose values changed. */
    @NonNull
    public abstract Set<String> getUpdatedKeys();
}
