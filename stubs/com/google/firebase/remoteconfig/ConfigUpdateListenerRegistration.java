// Stand-in for Firebase Remote Config (not the real SDK): its backend is out of reach; the defaults are the config.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    /** Stops the listener from hearing further updates. */
    void remove();
}
