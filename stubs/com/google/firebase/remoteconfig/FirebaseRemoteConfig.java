// Stand-in for Firebase Remote Config (not the real SDK): its backend is out of reach; the defaults are the config.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the defaults given to it; fetchAndActivate and activate make them the active values (no
 * server is fetched), and a change of active keys is told to the update listeners on the main looper.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final CopyOnWriteArrayList<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();

    private FirebaseRemoteConfig() {}

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Nothing is fetched here, so the settings (the fetch interval) have nothing to govern. */
    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    @NonNull
    public synchronized Task<Void> setDefaultsAsync(@NonNull Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    /** Makes the defaults the active values; the result is true when any active key changed. */
    @NonNull
    public Task<Boolean> activate() {
        final Set<String> changed = new HashSet<>();
        synchronized (this) {
            Set<String> keys = new HashSet<>(active.keySet());
            keys.addAll(defaults.keySet());
            for (String key : keys) {
                if (!Objects.equals(active.get(key), defaults.get(key))) changed.add(key);
            }
            active.clear();
            active.putAll(defaults);
        }
        // The listeners here hear of changes that activate itself makes, and onError is never
        // called; in the real SDK they hear of new server versions, fetched but not yet active,
        // and activate tells them nothing.
        if (!changed.isEmpty()) {
            final ConfigUpdate update = ConfigUpdate.create(changed);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ConfigUpdateListener listener : listeners) listener.onUpdate(update);
            });
        }
        return Tasks.forResult(!changed.isEmpty());
    }

    /** The active value, else the default value, else "". */
    @NonNull
    public synchronized String getString(@NonNull String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    @NonNull
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(@NonNull ConfigUpdateListener configUpdateListener) {
        listeners.add(configUpdateListener);
        return () -> listeners.remove(configUpdateListener);
    }
}
