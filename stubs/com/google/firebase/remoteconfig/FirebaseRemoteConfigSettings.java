// Stand-in for Firebase Remote Config (not the real SDK): its backend is out of reach; the defaults are the config.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /** Nothing is fetched here, so the interval has nothing to space out. */
        @NonNull
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        @NonNull
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
